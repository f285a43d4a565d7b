package jp.alvono.recmusic.data.api.response

import com.squareup.moshi.Json

/**
 * Holds the response types of the pickup video list API. The video list defaults to an empty
 * array, so callers can map over it without a null check.
 */
class PickupResponse {

    /**
     * ピックアップ動画一覧 APIのレスポンス
     * @property result Long? (数値)
     * @property message String? (メッセージ)
     * @property videoList Array<ResponseDataVideo.Common> (動画一覧)
     */
    data class PickupVideoResponse(
        override val result: Long? = null,
        override val message: String? = null,
        @Json(name = "videoList")
        val videoList: Array<ResponseDataVideo.Common> = emptyArray()
    ) : HttpResponse
}
