/*
 * Holds only HttpResponse's result and message; message has no default and may be null.
 */
package jp.alvono.recmusic.data.api.response

data class ShareResponse(
        override val result: Long? = null,
        override val message: String?
) : HttpResponse
