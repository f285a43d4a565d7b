package jp.alvono.recmusic.data.api.response

import app.db.entity.DownloadedMusicEntity
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.MoreContents
import jp.alvono.recmusic.model.Profile

/**
 * Maps the album detail response to AlbumDetail.Cloud. Missing ids and counts become -1, missing
 * text becomes "", missing flags become false and missing sizes and times become 0. Each track is
 * paired with the first downloaded entry whose trackId matches, so this is a linear search per
 * track.
 */
internal fun AlbumResponse.AlbumDetailResponse.toAlbumMusicList(downloadedCloudMusicList: List<DownloadedMusicEntity>) =
    AlbumDetail.Cloud(
        trackCount = this.trackCount ?: -1,
        playTimeNormal = this.playTimeNormal ?: 0,
        playTimeHigh = this.playTimeHigh ?: 0,
        dataSizeNormal = this.dataSizeNormal ?: 0F,
        dataSizeHigh = this.dataSizeHigh ?: 0F,
        isFavoriteAlbum = this.isFavorite?:false,
        towerRecordsOnlineUrl = this.towerRecordsOnlineUrl ?: "",
        albumData = ItemAlbum.Cloud(
            albumId = this.albumId ?: -1,
            albumTitle = this.albumTitle ?: "",
            artistId = this.artistId ?: -1,
            artistName = this.artistName ?: "",
            imageUrl = this.imageUrl ?: "",
            trackCount = this.trackCount ?: -1,
            salesDate = this.salesDate ?: "",
            isFavoriteAlbum = this.isFavorite?:false,
        ),
        allDiscMusicMap = this.discList.map {
            (it.discNo ?: 1) to it.trackList.map { res ->
                // Attach the downloaded entry for this track, if there is one
                res.toItemMusic(downloadedCloudMusicList.find { dl ->
                    dl.trackId == res.trackId
                })
            }
        }.toMap(),
        artistList = this.artistList.map {
            // A missing artistId becomes -1 here, the same fallback used for album and playlist
            // ids.
            ItemArtist.Cloud(
                artistId = it.artistId ?: -1,
                artistName = it.artistName ?: "",
                imageUrl = it.imageUrl ?: "",
                profile = it.profile ?: "",
                isFavoriteArtist = it.isFavorite ?: false
            )
        },
        nextId = this.relatedPlaylistData?.nextId ?: 0,
        count = this.relatedPlaylistData?.count ?: 0,
        itemPlaylist = this.relatedPlaylistData?.playlistList?.map {
            // A null relatedPlaylistData or playlistList gives an empty list with nextId and count
            // of 0, not a null.
            ItemPlaylist.Playlist(
                playlistId = it.playlistId ?: -1,
                playlistName = it.playlistName ?: "",
                imageUrl = it.imageUrl ?: "",
                description = it.description ?: "",
                isNewArrivalPlaylist = it.isNewArrival ?: false,
                isFavoritePlaylist = it.isFavorite ?: false,
                playlistType = it.playlistType ?: -1,
                profile = it.profile?.let { profile -> convertResponseProfileToProfile(profile) } ?: Profile.EMPTY
            )
        } ?: emptyList(),
        nextIdUser = this.relatedUserPlaylistData?.nextId ?: 0,
        countUser = this.relatedUserPlaylistData?.count ?: 0,
        itemUserPlaylist = this.relatedUserPlaylistData?.playlistList?.map {
            // A missing playlistType falls back to OTHER_USER's type rather than -1, unlike the
            // system playlists above.
            ItemPlaylist.User(
                userPlaylistId = it.userPlaylistId ?: -1,
                userPlaylistName = it.playlistName ?: "",
                imageUrl = it.imageUrl ?: "",
                description = it.description ?: "",
                isFavoritePlaylist = it.isFavorite ?: false,
                playlistType = it.playlistType
                    ?: ItemPlaylist.UserPlaylistType.OTHER_USER.type,
                profile = it.profile?.let { profile -> convertResponseProfileToProfile(profile) } ?: Profile.EMPTY
            )
        } ?: emptyList()
    )
/**
 * Here a missing nextId becomes -1, not the 0 used in toAlbumMusicList, so callers of the two
 * mappings see different "absent" values. The Int count is widened to Long.
 */
internal fun AlbumResponse.AddAlbumRelatedPlaylistListResponse.toCloudItemPlaylistList() =
    MoreContents.MorePlaylists(
        nextId = this.nextId ?: -1,
        count = this.count?.toLong() ?: 0,
        list = this.playlistList.map {
            ItemPlaylist.Playlist.convertResponseAlbumPlaylistToItemPlaylist(it)
        })

/**
 * Same fallbacks as the system-playlist version: nextId -1, count 0 widened to Long.
 */
internal fun AlbumResponse.AddAlbumRelatedUserPlaylistListResponse.toCloudItemPlaylistList() =
    MoreContents.MoreUserPlaylists(
        nextId = this.nextId ?: -1,
        count = this.count?.toLong() ?: 0,
        list = this.playlistList.map {
            ItemPlaylist.User.convertResponseAlbumUserPlaylistToItemPlaylist(it)
        }
    )

/**
 * Same field mapping as albumData in toAlbumMusicList, applied to the shared album response.
 */
internal fun ResponseDataAlbum.Common.toOrderAlbum() = ItemAlbum.Cloud(
    albumId = this.albumId ?: -1,
    albumTitle = this.albumTitle ?: "",
    artistId = this.artistId ?: -1,
    artistName = this.artistName ?: "",
    imageUrl = this.imageUrl ?: "",
    salesDate = this.salesDate ?: "",
    isFavoriteAlbum = this.isFavorite ?: false,
    trackCount = this.trackCount ?: -1
)
