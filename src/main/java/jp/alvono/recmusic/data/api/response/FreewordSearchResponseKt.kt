/*
 * Converts nullable search API responses into the app's search models. There is one function per
 * result category, plus a combined free-word conversion. Missing numbers become -1, missing
 * strings become empty, and a favorite flag is true only when the response says true. Music,
 * tie-up and video results are matched by trackId against caller-supplied lists of downloaded
 * entries, so that toItemMusic and toItemVideo can attach the local copy. searchFreeword repeats
 * each category mapping inline for its section of a combined response, and a missing section gives
 * an empty list with nextId -1.
 */
package jp.alvono.recmusic.data.api.response

import app.db.entity.DownloadedMusicEntity
import app.db.entity.DownloadedVideoInfo
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.SearchAlbums
import jp.alvono.recmusic.model.SearchArtists
import jp.alvono.recmusic.model.SearchItemHistory
import jp.alvono.recmusic.model.SearchMusics
import jp.alvono.recmusic.model.SearchPlaylists
import jp.alvono.recmusic.model.SearchResult
import jp.alvono.recmusic.model.SearchTieups
import jp.alvono.recmusic.model.SearchVideos

/**
 * A null nextId becomes -1. Albums with null fields are not dropped: each still yields an item
 * whose ids and trackCount are -1 and whose text fields are empty, so the result keeps the
 * response's size and order.
 */
fun SearchAlbumResponse.toSearchAlbum(): SearchAlbums {
    return SearchAlbums(
        nextId = nextId ?: -1,
        items = albumList.map {
            ItemAlbum.Cloud(
                albumId = it.albumId ?: -1,
                albumTitle = it.albumTitle.orEmpty(),
                artistId = it.artistId ?: -1,
                artistName = it.artistName.orEmpty(),
                imageUrl = it.imageUrl.orEmpty(),
                trackCount = it.trackCount ?: -1,
                salesDate = it.salesDate.orEmpty(),
                isFavorite = it.isFavorite == true
            )
        }
    )
}

/**
 * Uses the same defaulting as the album mapping, with exactly one item per entry in artistList.
 */
fun SearchArtistResponse.toSearchArtists(): SearchArtists {
    return SearchArtists(
        nextId = nextId ?: -1,
        items = artistList.map {
            ItemArtist.Cloud(
                artistId = it.artistId ?: -1,
                artistName = it.artistName.orEmpty(),
                imageUrl = it.imageUrl.orEmpty(),
                profile = it.profile.orEmpty(),
                isFavorite = it.isFavorite == true
            )
        }
    )
}

/**
 * For each track the whole downloaded list is scanned, and the first entry with an equal trackId
 * wins. If a track was downloaded twice, only the earlier entry in the list is used. A track with
 * no match is passed null.
 */
fun SearchMusicResponse.toSearchMusic(downloadedCloudMusicList: List<DownloadedMusicEntity>): SearchMusics {
    return SearchMusics(
        nextId = nextId ?: -1,
        items = trackList.map { track ->
            // Attach the downloaded copy of the track, if there is one
            track.toItemMusic(downloadedCloudMusicList.firstOrNull { it.trackId == track.trackId })
        }
    )
}

/**
 * A null profile falls back to Profile.EMPTY without calling the converter. playlistType defaults
 * to -1 like the ids.
 */
fun SearchPlaylistResponse.toSearchPlaylist(): SearchPlaylists {
    return SearchPlaylists(
        nextId = nextId ?: -1,
        items = playlistList.map {
            ItemPlaylist.Playlist(
                playlistId = it.playlistId ?: -1,
                playlistName = it.playlistName.orEmpty(),
                imageUrl = it.imageUrl.orEmpty(),
                description = it.description.orEmpty(),
                isFavorite = it.isFavorite == true,
                playlistType = it.playlistType ?: -1,
                profile = it.profile?.convertResponseProfileToProfile()
                    ?: jp.alvono.recmusic.model.Profile.EMPTY
            )
        }
    )
}

/**
 * Tie-up tracks are handled as ordinary music. They go through toItemMusic and are matched against
 * downloaded music entities by trackId with the same first-match rule.
 */
fun SearchTieupResponse.toSearchTieup(downloadedCloudTieupList: List<DownloadedMusicEntity>): SearchTieups {
    return SearchTieups(
        nextId = nextId ?: -1,
        items = trackList.map { track ->
            track.toItemMusic(downloadedCloudTieupList.firstOrNull { it.trackId == track.trackId })
        }
    )
}

/**
 * Videos are matched against DownloadedVideoInfo entries rather than music entities, again taking
 * the first entry whose trackId matches.
 */
fun SearchVideoResponse.toSearchVideo(downloadedCloudVideoList: List<DownloadedVideoInfo>): SearchVideos {
    return SearchVideos(
        nextId = nextId ?: -1,
        items = videoList.map { video ->
            // Attach the downloaded copy of the video, if there is one
            video.toItemVideo(downloadedCloudVideoList.firstOrNull { it.trackId == video.trackId })
        }
    )
}

/**
 * Every category section may be null. The ?.map followed by orEmpty() turns a missing section, or
 * a missing list inside it, into an empty item list, and nextId falls back to -1 in the same case.
 * For example, a response holding only music yields a populated music section and five empty
 * sections. Tie-ups are matched against downloadedCloudMusicList, not the video list.
 */
fun FreewordSearchResponse.searchFreeword(
    keyword: String,
    downloadedCloudMusicList: List<DownloadedMusicEntity>,
    downloadedCloudVideoList: List<DownloadedVideoInfo>
): SearchResult {
    // searchHistories always starts as a new empty list, and the keyword is copied through as the
    // input text.
    return SearchResult(
        searchInputText = keyword,
        searchHistories = arrayListOf<SearchItemHistory>(),
        searchArtists = SearchArtists(
            nextId = artist?.nextId ?: -1,
            items = artist?.artistList?.map {
                // This duplicates the mapping in toSearchArtists, as the playlist and album blocks
                // below duplicate theirs. A change to the defaults must be made in both places, or
                // free-word results will differ from single-category results.
                ItemArtist.Cloud(
                    artistId = it.artistId ?: -1,
                    artistName = it.artistName.orEmpty(),
                    imageUrl = it.imageUrl.orEmpty(),
                    profile = it.profile.orEmpty(),
                    isFavorite = it.isFavorite == true
                )
            }.orEmpty()
        ),
        searchPlaylists = SearchPlaylists(
            nextId = playlist?.nextId ?: -1,
            items = playlist?.playlistList?.map {
                ItemPlaylist.Playlist(
                    playlistId = it.playlistId ?: -1,
                    playlistName = it.playlistName.orEmpty(),
                    imageUrl = it.imageUrl.orEmpty(),
                    description = it.description.orEmpty(),
                    isFavorite = it.isFavorite == true,
                    playlistType = it.playlistType ?: -1,
                    profile = it.profile?.convertResponseProfileToProfile()
                        ?: jp.alvono.recmusic.model.Profile.EMPTY
                )
            }.orEmpty()
        ),
        searchMusics = SearchMusics(
            nextId = music?.nextId ?: -1,
            items = music?.trackList?.map { track ->
                track.toItemMusic(downloadedCloudMusicList.firstOrNull { it.trackId == track.trackId })
            }.orEmpty()
        ),
        searchAlbums = SearchAlbums(
            nextId = album?.nextId ?: -1,
            items = album?.albumList?.map {
                ItemAlbum.Cloud(
                    albumId = it.albumId ?: -1,
                    albumTitle = it.albumTitle.orEmpty(),
                    artistId = it.artistId ?: -1,
                    artistName = it.artistName.orEmpty(),
                    imageUrl = it.imageUrl.orEmpty(),
                    trackCount = it.trackCount ?: -1,
                    salesDate = it.salesDate.orEmpty(),
                    isFavorite = it.isFavorite == true
                )
            }.orEmpty()
        ),
        searchVideos = SearchVideos(
            nextId = video?.nextId ?: -1,
            items = video?.videoList?.map { item ->
                item.toItemVideo(downloadedCloudVideoList.firstOrNull { it.trackId == item.trackId })
            }.orEmpty()
        ),
        searchTieups = SearchTieups(
            nextId = tieup?.nextId ?: -1,
            items = tieup?.trackList?.map { track ->
                track.toItemMusic(downloadedCloudMusicList.firstOrNull { it.trackId == track.trackId })
            }.orEmpty()
        )
    )
}
