/*
 * Pairs a banner id with its image and link URLs, all nullable and null by default.
 */
package jp.alvono.recmusic.data.api.response

data class Banner(
    val bannerId: Long? = null,
    val imageUrl: String? = null,
    val linkUrl: String? = null
)
