/*
 * Same shape as ShareResponse: result defaults to null, message must be passed, possibly null.
 */
package jp.alvono.recmusic.data.api.response

data class ShopResponse(
        override val result: Long? = null,
        override val message: String?
) : HttpResponse
