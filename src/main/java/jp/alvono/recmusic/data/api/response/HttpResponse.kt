package jp.alvono.recmusic.data.api.response

/**
 * Shared shape for API replies: result may be absent (null), while message always holds a string,
 * empty by default.
 */
interface HttpResponse {
    /**
     * 戻り値
     */
    val result: Long?

    /**
     * メッセージ
     */
    val message: String
}
