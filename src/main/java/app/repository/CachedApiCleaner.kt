/*
 * Clears cached API data through deleteCached, unlike AppPreferencesImpl's deleteAll.
 */
package app.repository

import app.album.CachedApiDao

class CachedApiCleaner(
    private val cachedApiDao: CachedApiDao
) : UserRepository {
    override fun clearCachedApi() {
        cachedApiDao.deleteCached()
    }
}
