package jp.alvono.recmusic.data.api.response

import com.squareup.moshi.Json
import app.db.entity.DownloadedMusicEntity
import app.db.entity.DownloadedVideoInfo
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.Profile

/**
 * 履歴機能 response
 */
class HistoryResponse {

    /**
     * 視聴履歴取得[HistoryResponse.HistoryMusicResponse]
     * @param result     実行結果
     * @param message    独自のエラーメッセージ
     * @param musicList   履歴一覧
     */
    data class HistoryMusicResponse(
        override val result: Long? = null,
        override val message: String? = null,
        @Json(name = "trackList")
        val musicList: Array<Music.Mixed> = emptyArray(),
    ): HttpResponse

    /**
     * 視聴履歴取得[HistoryResponse.HistoryPlaylistResponse]
     * @param result     実行結果
     * @param message    独自のエラーメッセージ
     * @param playlistList   履歴一覧
     */
    data class HistoryPlaylistResponse(
        override val result: Long? = null,
        override val message: String? = null,
        val playlistList: Array<ResponseDataPlaylist.History> = emptyArray()
    ): HttpResponse

    /**
     * 視聴履歴取得[HistoryResponse.HistoryAlbumResponse]
     * @param result     実行結果
     * @param message    独自のエラーメッセージ
     * @param albumList   履歴一覧
     */
    data class HistoryAlbumResponse(
        override val result: Long? = null,
        override val message: String? = null,
        val albumList: Array<ResponseDataAlbum.Common> = emptyArray()
    ): HttpResponse

    /**
     * 動画視聴履歴取得[HistoryResponse.HistoryVideoResponse]
     * @param result     実行結果
     * @param message    独自のエラーメッセージ
     * @param trackList   視聴履歴一覧
     */
    data class HistoryVideoResponse(
        override val result: Long? = null,
        override val message: String? = null,
        @Json(name = "videoList")
        val trackList: Array<ResponseDataVideo.Common> = emptyArray()
    ): HttpResponse

    /**
     * 楽曲視聴履歴削除[HistoryResponse.DeleteHistoryMusicResponse]
     * @param result     実行結果
     * @param message    独自のエラーメッセージ
     */
    data class DeleteHistoryMusicResponse(
        override val result: Long? = null,
        override val message: String? = null,
    ): HttpResponse

    /**
     * 動画視聴履歴削除[HistoryResponse.DeleteHistoryVideoResponse]
     * @param result     実行結果
     * @param message    独自のエラーメッセージ
     */
    data class DeleteHistoryVideoResponse(
        override val result: Long? = null,
        override val message: String? = null,
    ): HttpResponse

}

/**
 * Output keeps the server's track order, one item per track, duplicates included.
 */
internal fun HistoryResponse.HistoryMusicResponse.toHistoryMusicList(
    downloadedCloudMusicList: List<DownloadedMusicEntity>
): List<ItemMusic> {
    val historyMusicList = mutableListOf<ItemMusic>()
    this.musicList.forEach { track ->
        val downItem = downloadedCloudMusicList.find { it.trackId == track.trackId }
        historyMusicList.add(
            Music.Mixed.convertResponseMusicToItemMusic(track, downItem)
        )
    }
    return historyMusicList
}

internal fun HistoryResponse.HistoryAlbumResponse.toHistoryAlbumList(): List<ItemAlbum.Cloud> {
    val historyAlbumList = mutableListOf<ItemAlbum.Cloud>()
    // Missing numeric fields become -1 and missing text becomes an empty string, so callers must
    // treat -1 as unknown rather than a real id or count.
    this.albumList.forEach { album ->
        historyAlbumList.add(
            ItemAlbum.Cloud(
                album.albumId ?: -1L,
                album.albumTitle ?: "",
                album.artistId ?: -1L,
                album.artistName ?: "",
                album.imageUrl ?: "",
                album.trackCount ?: -1,
                album.salesDate ?: "",
                isFavorite = album.isFavorite ?: false
            )
        )
    }
    return historyAlbumList
}

internal fun HistoryResponse.HistoryPlaylistResponse.toHistoryPlaylistList(): List<ItemPlaylist> {
    val historyPlaylistList = mutableListOf<ItemPlaylist>()
    this.playlistList.forEach { playlist ->
        historyPlaylistList.add(
            when {
                // The four-image branch is checked first, so an entry carrying both four images
                // and a user playlist id becomes a Recommend, not a User; its cover image is the
                // first of the four.
                playlist.fourImagesUrl != null -> ItemPlaylist.Recommend(
                    playlist.playlistId ?: -1L,
                    playlist.playlistName ?: "",
                    playlist.fourImagesUrl.imageUrl1 ?: "",
                    listOf(
                        playlist.fourImagesUrl.imageUrl1 ?: "",
                        playlist.fourImagesUrl.imageUrl2 ?: "",
                        playlist.fourImagesUrl.imageUrl3 ?: "",
                        playlist.fourImagesUrl.imageUrl4 ?: ""
                    ),
                    playlist.description ?: "",
                    playlist.isFavorite ?: false
                )
                // userPlaylistId is known non-null here from the when condition; a missing
                // playlist type falls back to OTHER_USER and a missing availability flag counts as
                // available.
                playlist.userPlaylistId != null -> ItemPlaylist.User(
                    playlist.userPlaylistId!!,
                    playlist.playlistName ?: "",
                    playlist.imageUrl ?: "",
                    playlist.description ?: "",
                    playlist.isFavorite ?: false,
                    playlist.playlistType
                        ?: ItemPlaylist.UserPlaylistType.OTHER_USER.type,
                    Profile(
                        playlist.profile?.profileId ?: Profile.EMPTY.id,
                        playlist.profile?.profileName ?: Profile.EMPTY.name,
                        playlist.profile?.imageUrl ?: Profile.EMPTY.imageUrl
                    ),
                    playlist.availableFlag ?: true
                )
                else -> ItemPlaylist.Playlist(
                    playlist.playlistId ?: -1L,
                    playlist.playlistName ?: "",
                    playlist.imageUrl ?: "",
                    playlist.description ?: "",
                    isFavorite = playlist.isFavorite ?: false,
                    playlistType = playlist.playlistType ?: -1L,
                    profile = playlist.profile?.convertResponseProfileToProfile() ?: Profile.EMPTY
                )
            }
        )
    }
    return historyPlaylistList
}

internal fun HistoryResponse.HistoryVideoResponse.toHistoryVideoList(
    downloadedCloudVideoList: List<DownloadedVideoInfo>
): List<ItemVideo.Cloud> {
    val historyVideoList = mutableListOf<ItemVideo.Cloud>()
    this.trackList.forEach { track ->
        val downItem = downloadedCloudVideoList.firstOrNull { it.trackId == track.trackId }
        historyVideoList.add(
            track.toItemVideo(downItem)
        )
    }
    return historyVideoList
}
