package app.repository

import app.result.Result
import jp.alvono.recmusic.model.Home

/**
 * getHome reads the stored home, getCachedHome the one held in memory since the last fetch.
 */
interface HomeRepository {
    suspend fun loadHome(forceRefresh: Boolean, useCache: Boolean): Result<Home>
    fun getHome(): Result<Home>
    fun getCachedHome(): Result<Home>
    fun getLastUpdated(): Long
}
