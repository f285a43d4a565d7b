package jp.alvono.recmusic.data.api.response

import app.db.entity.NewsEntity

data class News(
    val newsId: Long? = null,
    val newsUrl: String? = null,
    val newsImageUrl: String? = null,
    val startDate: String? = null,
) {
    companion object {
        /**
         * Each call stamps the current wall-clock time, so converting the same news twice yields
         * entities that differ in that field even with identical input.
         */
        fun convertResponseNewsToRoomNewsEntity(news: News, isRead: Boolean = false): NewsEntity {
            // Missing fields fall back to -1 / empty strings; the read flag is stored as 1 or 0
            return NewsEntity(
                news.newsId ?: -1L,
                news.newsUrl ?: "",
                System.currentTimeMillis(),
                news.newsImageUrl ?: "",
                news.startDate ?: "",
                if (isRead) 1 else 0
            )
        }
    }
}
