/*
 * Serves unread news from the DAO; deleting an item only marks it as read, so it drops out of
 * later getNews results.
 */
package app.repository

import app.album.NewsDao
import app.db.entity.NewsEntity
import app.result.Result

class NewsRepositoryImpl(private val newsDao: NewsDao) : NewsRepository {
    override fun deleteNews(id: Long) {
        newsDao.markAsRead(id)
    }

    override fun getNews(): Result<List<NewsEntity>> {
        // Only a null from getUnread gives a Failure; an empty list is a Success.
        return newsDao.getUnread()
            ?.let { Result.Success(it) } ?: Result.Failure(IllegalStateException("News not found"))
    }
}
