/*
 * Converts artist API responses into app model objects. The detail conversion replaces every
 * missing field with a fixed default, so the resulting ArtistDetail holds no nulls from the
 * response. The defaults are -1L for ids and next ids, empty strings for text, 0 for counts, false
 * for flags and empty lists for absent sections. Track and video items are matched to local
 * download records by trackId, so each item is built with its downloaded counterpart when one
 * exists. The remaining functions turn a further page of one section into a MoreContents wrapper
 * that carries its nextId and count, falling back to -1L and 0.
 */
package jp.alvono.recmusic.data.api.response

import app.db.entity.DownloadedMusicEntity
import app.db.entity.DownloadedVideoInfo
import jp.alvono.recmusic.model.ArtistDetail
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.MoreContents

/**
 * Builds the full artist page in one pass, one model list per response section. The two download
 * lists are only searched here, never changed, and they may be empty, in which case no item gets a
 * downloaded record.
 */
fun ArtistResponse.ArtistDetailResponse.toArtistDetail(
    downloadedCloudMusicList: List<DownloadedMusicEntity>,
    downloadedCloudVideoList: List<DownloadedVideoInfo>,
): ArtistDetail {
    // Local helpers are defined only inside this function. They let the lookups below read as a
    // per-record test against the response's trackId.
    fun DownloadedVideoInfo.isDownloadedVideo(trackId: Long?) = trackId == this.trackId

    fun DownloadedMusicEntity.isDownloadedMusic(trackId: Long?) = trackId == this.trackId

    return ArtistDetail(
        itemArtist = ItemArtist.Cloud(
            artistId = artistId ?: -1L,
            artistName = artistName ?: "",
            imageUrl = imageUrl ?: "",
            profile = profile ?: "",
            isFavorite = isFavorite == true,
        ),
        isFavorite = isFavorite == true,
        playlistsCount = playlistData?.count ?: 0,
        playlists = playlistData?.playlistList?.map {
            // Shared playlist mapping: a missing profile becomes Profile.EMPTY rather than null.
            // The relatedPlaylists section below repeats this exact mapping.
            ItemPlaylist.Playlist(
                playlistId = it.playlistId ?: -1L,
                playlistName = it.playlistName ?: "",
                imageUrl = it.imageUrl ?: "",
                description = it.description ?: "",
                isNewArrival = it.isNewArrival == true,
                isFavorite = it.isFavorite == true,
                playlistType = it.playlistType ?: -1L,
                profile = it.profile?.convertResponseProfileToProfile()
                    ?: jp.alvono.recmusic.model.Profile.EMPTY,
            )
        } ?: emptyList(),
        musicsCount = trackData?.count ?: 0,
        musicsNextId = trackData?.nextId ?: -1L,
        musics = trackData?.trackList?.map { response ->
            val downloadedCloudMusic =
                downloadedCloudMusicList.find { it.isDownloadedMusic(response.trackId) }
            // find runs a linear scan of the download list for each track and takes the first
            // record with an equal trackId, or null if there is none. For example, 20 tracks and
            // 100 downloads take up to 2,000 comparisons, and a duplicate trackId in the list
            // resolves to its earliest record.
            response.toItemMusic(downloadedCloudMusic)
        } ?: emptyList(),
        albumsCount = albumData?.count ?: 0,
        albumsNextId = albumData?.nextId ?: -1L,
        albums = albumData?.albumList?.map {
            // trackCount falls back to -1, unlike the section counts, which fall back to 0.
            ItemAlbum.Cloud(
                albumId = it.albumId ?: -1L,
                albumTitle = it.albumTitle ?: "",
                artistId = it.artistId ?: -1L,
                artistName = it.artistName ?: "",
                imageUrl = it.imageUrl ?: "",
                trackCount = it.trackCount ?: -1,
                salesDate = it.salesDate ?: "",
                isNewArrival = it.isNewArrival == true,
                isFavorite = it.isFavorite == true,
            )
        } ?: emptyList(),
        videosCount = videoData?.count ?: 0,
        videosNextId = videoData?.nextId ?: -1L,
        videos = videoData?.videoList?.map { response ->
            val downloadedCloudVideo =
                downloadedCloudVideoList.find { it.isDownloadedVideo(response.trackId) }
            // Same first-match lookup as the tracks, but against the video download list. The pair
            // then goes to the Cloud video converter.
            ItemVideo.Cloud.convertResponseVideoToItemVideo(response, downloadedCloudVideo)
        } ?: emptyList(),
        artistsCount = artistData?.count ?: 0,
        artists = artistData?.artistList?.map {
            ItemArtist.Cloud(
                artistId = it.artistId ?: -1L,
                artistName = it.artistName ?: "",
                imageUrl = it.imageUrl ?: "",
                profile = it.profile ?: "",
                isFavorite = it.isFavorite == true,
            )
        } ?: emptyList(),
        newReleases = newReleasesData?.albumList?.map {
            ItemAlbum.Cloud(
                albumId = it.albumId ?: -1L,
                albumTitle = it.albumTitle ?: "",
                artistId = it.artistId ?: -1L,
                artistName = it.artistName ?: "",
                imageUrl = it.imageUrl ?: "",
                trackCount = it.trackCount ?: -1,
                salesDate = it.salesDate ?: "",
                isNewArrival = it.isNewArrival == true,
                isFavorite = it.isFavorite == true,
            )
        } ?: emptyList(),
        relatedPlaylistsCount = relatedPlaylistData?.count ?: 0,
        relatedPlaylistsNextId = relatedPlaylistData?.nextId ?: -1L,
        relatedPlaylists = relatedPlaylistData?.playlistList?.map {
            ItemPlaylist.Playlist(
                playlistId = it.playlistId ?: -1L,
                playlistName = it.playlistName ?: "",
                imageUrl = it.imageUrl ?: "",
                description = it.description ?: "",
                isNewArrival = it.isNewArrival == true,
                isFavorite = it.isFavorite == true,
                playlistType = it.playlistType ?: -1L,
                profile = it.profile?.convertResponseProfileToProfile()
                    ?: jp.alvono.recmusic.model.Profile.EMPTY,
            )
        } ?: emptyList(),
        relatedUserPlaylistsCount = relatedUserPlaylistData?.count ?: 0,
        relatedUserPlaylistsNextId = relatedUserPlaylistData?.nextId ?: -1L,
        relatedUserPlaylists = relatedUserPlaylistData?.playlistList?.map {
            // User playlists take their id from userPlaylistId. A missing playlistType defaults to
            // the OTHER_USER type instead of -1L as for ordinary playlists.
            ItemPlaylist.User(
                playlistId = it.userPlaylistId ?: -1L,
                playlistName = it.playlistName ?: "",
                imageUrl = it.imageUrl ?: "",
                description = it.description ?: "",
                isFavorite = it.isFavorite ?: false,
                playlistType = it.playlistType
                    ?: ItemPlaylist.UserPlaylistType.OTHER_USER.type,
                profile = it.profile?.convertResponseProfileToProfile()
                    ?: jp.alvono.recmusic.model.Profile.EMPTY,
            )
        } ?: emptyList(),
    )
}

fun ArtistResponse.ArtistVideoListResponse.toCloudItemVideoList(
    downloadedCloudVideoList: List<DownloadedVideoInfo>
): List<ItemVideo.Cloud> {
    // videoList is read without a null check here, unlike the optional sections of the detail
    // response. Each video is paired with its download record by equal trackId.
    return this.videoList.map { response ->
        val downloadedCloudVideo = downloadedCloudVideoList.find {
            it.trackId == response.trackId
        }
        ItemVideo.Cloud.convertResponseVideoToItemVideo(response, downloadedCloudVideo)
    }
}

/**
 * Next page of artist tracks. count is widened to Long for the wrapper, so a missing count gives
 * 0L and a missing nextId gives -1L.
 */
fun ArtistResponse.AddArtistMusicListResponse.toAddItemMusicList(downloadedCloudMusicList: List<DownloadedMusicEntity>): MoreContents.MoreMusics {
    return MoreContents.MoreMusics(
        nextId = this@toAddItemMusicList.nextId ?: -1L,
        count = this@toAddItemMusicList.count?.toLong() ?: 0L,
        items = this@toAddItemMusicList.trackList.map { response ->
            val downloadedCloudMusic = downloadedCloudMusicList.find {
                it.trackId == response.trackId
            }
            // This path uses the companion converter on ItemMusic.Cloud, while the detail page
            // calls the response's toItemMusic extension.
            ItemMusic.Cloud.convertResponseMusicToItemMusic(
                cloudMusic = response,
                downloadedMusic = downloadedCloudMusic
            )
        }
    )

}

/**
 * Next page of albums. Each entry goes through the shared album converter, with no download
 * matching.
 */
fun ArtistResponse.AddArtistAlbumListResponse.toCloudItemAlbumList(): MoreContents.MoreAlbums {
    return MoreContents.MoreAlbums(
        nextId = this@toCloudItemAlbumList.nextId ?: -1L,
        count = this@toCloudItemAlbumList.count?.toLong() ?: 0L,
        items = this@toCloudItemAlbumList.albumList.map { response ->
            ItemAlbum.Cloud.convertResponseAlbumToItemAlbum(response)
        }
    )
}

/**
 * Next page of related user playlists, mapped with the artist-specific User converter. The nextId
 * and count defaults are the same as for the track page.
 */
fun ArtistResponse.AddArtistRelatedUserPlaylistListResponse.toCloudItemPlaylistList(): MoreContents.MoreUserPlaylists {
    return MoreContents.MoreUserPlaylists(
        nextId = this@toCloudItemPlaylistList.nextId ?: -1L,
        count = this@toCloudItemPlaylistList.count?.toLong() ?: 0L,
        items = this@toCloudItemPlaylistList.playlistList.map { response ->
            ItemPlaylist.User.convertResponseArtistUserPlaylistToItemPlaylist(response)
        },
    )
}

/**
 * Next page of related ordinary playlists. It has the same shape as the user-playlist version but
 * wraps the result in MorePlaylists.
 */
fun ArtistResponse.AddArtistRelatedPlaylistListResponse.toCloudItemPlaylistList(): MoreContents.MorePlaylists {
    return MoreContents.MorePlaylists(
        nextId = this@toCloudItemPlaylistList.nextId ?: -1L,
        count = this@toCloudItemPlaylistList.count?.toLong() ?: 0L,
        items = this@toCloudItemPlaylistList.playlistList.map { response ->
            ItemPlaylist.Playlist.convertResponseArtistPlaylistToItemPlaylist(response)
        },
    )
}
