/*
 * Reads genres from the DAO and keeps the last successful list in memory under key 1, which
 * getCacheStatus reports; saving and deleting go straight to the DAO.
 */
package app.repository

import app.album.GenreDao
import app.db.entity.GenreEntity
import app.result.Result

class CachedGenreRepository(
    private val genreDao: GenreDao
) : CacheRepository {

    private val genreCache = LinkedHashMap<Int, List<GenreEntity>>()

    override fun getCachedItems(): Result<List<GenreEntity>> {
        return genreDao.getAll()?.let {
            genreCache[1] = it
            Result.Success(it)
        } ?: Result.Failure(IllegalStateException("Genre not found"))
    }

    override fun getCacheStatus(): Result<List<GenreEntity>?> {
        // Returns Failure until getCachedItems has succeeded once; deleteAll does not clear it.
        return genreCache[1]?.let { Result.Success(it) }
            ?: Result.Failure(IllegalStateException("Genre 1 not cached"))
    }

    override fun saveItems(items: ArrayList<GenreEntity>) {
        genreDao.insertAll(items)
    }

    override fun deleteAll() {
        genreDao.deleteAll()
    }
}
