package jp.alvono.recmusic.data.api.response

/**
 * Shared shape for API replies: result and message may each be absent (null).
 */
interface HttpResponse {
    /**
     * 戻り値
     */
    val result: Long?

    /**
     * メッセージ
     */
    val message: String?
}
