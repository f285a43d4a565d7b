package jp.alvono.recmusic.model

/**
 * Class to hold newly released album data
 */
data class HomeNewReleaseAlbum(
    val title: String,
    val itemAlbums: List<ItemAlbum>
)
