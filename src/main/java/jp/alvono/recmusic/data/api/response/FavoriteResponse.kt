/*
 * Models the favorites responses for music, albums, videos, artists and playlists, each carrying
 * result and message from HttpResponse plus an array that defaults to empty, and converts them to
 * app model items through extension functions. The music and video converters pair each entry with
 * a downloaded record sharing its trackId, or null when none matches. Every converter keeps input
 * order and mostly turns missing values into -1, an empty string or false.
 */
package jp.alvono.recmusic.data.api.response

import app.db.entity.DownloadedMusicEntity
import app.db.entity.DownloadedVideoInfo
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.Profile

/**
 * Holds no state of its own and only groups the response types below.
 */
class FavoriteResponse {
    /**
     * お気に入り楽曲取得のレスポンスデータ
     *
     */
    data class FavoriteMusicResponse(override val result: Long? = null,
                          override val message: String? = null,
                          val trackList: Array<Music.Cloud> = emptyArray()
    ) : HttpResponse

    /**
     * お気に入りアルバム取得のレスポンスデータ
     */
    data class FavoriteAlbumResponse(override val result: Long? = null,
                          override val message: String? = null,
                          val albumList: Array<ResponseDataAlbum.Common> = emptyArray()
    ) : HttpResponse

    /**
     * Same shape as the types above, with videoList elements of ResponseDataVideo.Common that feed
     * toFavoriteVideoList.
     */
    data class FavoriteVideoResponse(override val result: Long? = null,
                          override val message: String? = null,
                          val videoList: Array<ResponseDataVideo.Common> = emptyArray()
    ) : HttpResponse

    data class FavoriteArtistResponse(override val result: Long? = null,
                          override val message: String? = null,
                          val artistList: Array<ResponseDataArtist.Common> = emptyArray()
    ) : HttpResponse

    /**
     * The optional fields of each ResponseDataPlaylist.Favorite decide which model kind
     * toFavoritePlaylistList builds.
     */
    data class FavoritePlaylistResponse(override val result: Long? = null,
                          override val message: String? = null,
                          val playlistList: Array<ResponseDataPlaylist.Favorite> = emptyArray()
    ) : HttpResponse
}

/**
 * Builds one ItemMusic.Cloud per track in trackList order; with the default empty download list
 * every track gets a null download record.
 */
fun FavoriteResponse.FavoriteMusicResponse.toFavoriteMusicList(
    downloadedCloudMusicList: List<DownloadedMusicEntity> = emptyList()
): List<ItemMusic.Cloud> {
    return mutableListOf<ItemMusic.Cloud>().apply {
        trackList.forEach {
            // firstOrNull scans the whole download list for each track, so cost grows with tracks
            // times downloads, and if several entities share a trackId only the first is used.
            add(ItemMusic.Cloud.convertResponseMusicToItemMusic(
                it,
                downloadedCloudMusicList.firstOrNull { itemDownloadedMusic -> itemDownloadedMusic.trackId == it.trackId }
            )
            )
        }
    }
}

/**
 * Uses -1 for a missing id or trackCount, an empty string for missing text, and false unless
 * isFavorite is exactly true.
 */
fun FavoriteResponse.FavoriteAlbumResponse.toFavoriteAlbumList(): List<ItemAlbum.Cloud> {
    return albumList.map {
        ItemAlbum.Cloud(
            albumId = it.albumId ?: -1L,
            albumTitle = it.albumTitle ?: "",
            artistId = it.artistId ?: -1L,
            artistName = it.artistName ?: "",
            imageUrl = it.imageUrl ?: "",
            salesDate = it.salesDate ?: "",
            isFavorite = it.isFavorite == true,
            trackCount = it.trackCount ?: -1,
        )
    }
}

/**
 * Works like toFavoriteMusicList: toItemVideo receives the first DownloadedVideoInfo whose trackId
 * equals the video's, or null when none matches.
 */
fun FavoriteResponse.FavoriteVideoResponse.toFavoriteVideoList(
    downloadedCloudVideoList: List<DownloadedVideoInfo> = emptyList()
): List<ItemVideo.Cloud> {
    return videoList.map { it ->
        it.toItemVideo(
            downloadedCloudVideoList.firstOrNull { downloadedVideo -> downloadedVideo.trackId == it.trackId }
        )
    }
}

/**
 * Checks fourImagesUrl first, then userPlaylistId; anything else becomes a plain Playlist whose
 * playlistType is -1 when absent.
 */
fun FavoriteResponse.FavoritePlaylistResponse.toFavoritePlaylistList(): List<ItemPlaylist> {
    return playlistList.map {
        when {
            // imageUrls always holds four entries, with a missing slot as an empty string: with
            // only imageUrl1 = "a", imageUrls is ["a", "", "", ""] and imageUrl is "a".
            it.fourImagesUrl != null -> {
                ItemPlaylist.Recommend(
                    playlistId = it.playlistId ?: -1L,
                    playlistName = it.playlistName ?: "",
                    imageUrl = it.fourImagesUrl.imageUrl1 ?: "",
                    imageUrls = listOf(
                        it.fourImagesUrl.imageUrl1 ?: "",
                        it.fourImagesUrl.imageUrl2 ?: "",
                        it.fourImagesUrl.imageUrl3 ?: "",
                        it.fourImagesUrl.imageUrl4 ?: ""
                    ),
                    description = it.description ?: "",
                    isFavorite = it.isFavorite == true,
                )
            }
            // Reached only when fourImagesUrl is null, so a playlist carrying both fields always
            // becomes Recommend. A user playlist arriving without a profile gets Profile.EMPTY.
            it.userPlaylistId != null -> {
                // The id comes from userPlaylistId rather than playlistId, availableFlag defaults
                // to true when absent, and the profile is built inline instead of through
                // convertResponseProfileToProfile.
                ItemPlaylist.User(
                    playlistId = it.userPlaylistId ?: -1L,
                    playlistName = it.playlistName ?: "",
                    imageUrl = it.imageUrl ?: "",
                    description = it.description ?: "",
                    isFavorite = it.isFavorite == true,
                    profile = it.profile?.let { p ->
                        Profile(
                            p.profileId ?: -1L,
                            p.profileName ?: "",
                            p.imageUrl ?: ""
                        )
                    } ?: Profile.EMPTY,
                    availableFlag = it.availableFlag ?: true
                )
            }
            else -> {
                // As in the user branch, a missing profile here falls back to Profile.EMPTY.
                ItemPlaylist.Playlist(
                    playlistId = it.playlistId ?: -1L,
                    playlistName = it.playlistName ?: "",
                    imageUrl = it.imageUrl ?: "",
                    description = it.description ?: "",
                    isFavorite = it.isFavorite == true,
                    playlistType = it.playlistType ?: -1L,
                    profile = it.profile?.convertResponseProfileToProfile() ?: Profile.EMPTY
                )
            }
        }
    }
}

/**
 * Here profile is a plain string, so a missing one becomes an empty string rather than
 * Profile.EMPTY.
 */
fun FavoriteResponse.FavoriteArtistResponse.toFavoriteArtistList(): List<ItemArtist.Cloud> {
    return artistList.map {
        ItemArtist.Cloud(
            artistId = it.artistId ?: -1L,
            artistName = it.artistName ?: "",
            imageUrl = it.imageUrl ?: "",
            profile = it.profile ?: "",
            isFavorite = it.isFavorite == true
        )
    }
}
