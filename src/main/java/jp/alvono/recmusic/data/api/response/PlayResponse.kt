/*
 * Declares response bodies for the video play preparation API, one with an atpToken and one
 * without.
 */
package jp.alvono.recmusic.data.api.response

/**
 * Has no members of its own and only groups the two nested response types.
 */
class PlayResponse {

    /**
     * 動画再生事前準備API レスポンス (atpToken あり)
     */
    data class PlayTokenVideoResponse(
        override val result: Long? = null,
        override val message: String? = null,
        val atpToken: String? = null
    ): HttpResponse

    /**
     * 動画再生事前準備API レスポンス
     */
    data class PlayDefaultResponse(
        override val result: Long? = null,
        override val message: String? = null
    ): HttpResponse
}
