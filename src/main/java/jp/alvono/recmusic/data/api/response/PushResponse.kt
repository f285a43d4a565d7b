/*
 * Models a push reply that holds only the result code and message from HttpResponse.
 */
package jp.alvono.recmusic.data.api.response

data class PushResponse(
    override val result: Long? = null,
    override val message: String? = null
) : HttpResponse
