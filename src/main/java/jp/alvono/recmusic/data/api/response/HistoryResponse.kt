package jp.alvono.recmusic.data.api.response

import com.squareup.moshi.Json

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
