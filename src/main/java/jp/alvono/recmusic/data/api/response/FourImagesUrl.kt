/*
 * Groups up to four optional image URLs, and any slot may be null.
 */
package jp.alvono.recmusic.data.api.response

data class FourImagesUrl(
    val imageUrl1: String? = null,
    val imageUrl2: String? = null,
    val imageUrl3: String? = null,
    val imageUrl4: String? = null,
)
