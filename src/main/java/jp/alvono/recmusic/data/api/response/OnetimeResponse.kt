/*
 * Defines nullable shapes for a one-time video response: the outer response implements
 * HttpResponse and nests DRM details, whose auth header carries custom data.
 */
package jp.alvono.recmusic.data.api.response

class OnetimeResponse {
    /**
     * Every field is nullable and defaults to null, so toModel supplies fallbacks.
     */
    data class OnetimeVideoResponse(
        override val result: Long? = null,
        override val message: String? = null,
        val stream: String? = null,
        val atpToken: String? = null,
        val keyId: String? = null,
        val drm: Drm? = null,
        val userAgent: String? = null,
    ) : HttpResponse

    data class Drm(
        val type: String? = null,
        val server: String? = null,
        val authHeader: AuthHeader? = null,
    )

    data class AuthHeader(
        val customdata: String? = null,
    )
}
