package app.repository

import app.db.entity.GenreEntity
import app.result.Result

interface CacheRepository {
    /**
     * Success or Failure is what counts here; the value type is left open.
     */
    fun getCacheStatus(): Result<*>
    fun getCachedItems(): Result<MutableList<GenreEntity>>
    fun saveItems(items: ArrayList<*>)
    fun deleteAll()
}
