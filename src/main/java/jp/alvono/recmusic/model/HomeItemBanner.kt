package jp.alvono.recmusic.model

/**
 * Class to hold banner data
 */
data class HomeItemBanner(
    val bannerId: Long,
    val imageUrl: String,
    val linkUrl: String
)
