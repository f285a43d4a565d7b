package jp.alvono.recmusic.model

/**
 * Class to hold news data
 **/
data class HomeItemNews(
    val newsId: Long,
    val newsUrl: String,
    val newsImageUrl: String,
    val startDate: String
)
