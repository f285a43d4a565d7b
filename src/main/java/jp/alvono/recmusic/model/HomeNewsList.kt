package jp.alvono.recmusic.model

/**
 * Class to hold news item list data
 */
data class HomeNewsList(
    val title: String,
    val newsList: List<HomeItemNews>
)
