package app.repository

import app.db.entity.NewsEntity
import app.result.Result

/**
 * getNews wraps its outcome in Result; deleteNews gives no result back.
 */
interface NewsRepository {
    fun getNews(): Result<List<NewsEntity>>
    fun deleteNews(newsId: Long)
}
