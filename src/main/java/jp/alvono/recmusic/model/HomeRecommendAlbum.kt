package jp.alvono.recmusic.model

/**
 * Class to hold recommended album data
 */
data class HomeRecommendAlbum(
    val title: String,
    val itemAlbums: List<ItemAlbum>
)
