package app.repository

import app.db.entity.GenreEntity
import app.result.Result

interface CacheRepository {
    /**
     * Success or Failure is what counts here; Success holds the list kept in memory.
     */
    fun getCacheStatus(): Result<List<GenreEntity>?>
    fun getCachedItems(): Result<List<GenreEntity>>
    fun saveItems(items: ArrayList<GenreEntity>)
    fun deleteAll()
}
