package app.repository

import app.db.entity.NewsEntity
import app.result.Result

/**
 * getItems wraps its outcome in Result; removeItem gives no result back.
 */
interface NewsRepository {
    fun getItems(): Result<List<NewsEntity>>
    fun removeItem(newsId: Long)
}
