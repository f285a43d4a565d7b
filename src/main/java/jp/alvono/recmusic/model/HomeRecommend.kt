package jp.alvono.recmusic.model

/**
 * Class to hold recommended items data
 */
data class HomeRecommend(
    val title: String,
    val itemRecommend: List<ItemPlaylist.Recommend>
)
