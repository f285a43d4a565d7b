package app.repository

import app.result.Result
import jp.alvono.recmusic.model.Home

/**
 * Both home and cachedHome may hold a null Home inside a successful Result.
 */
interface HomeRepository {
    suspend fun loadHome(forceRefresh: Boolean, useCache: Boolean): Result<Home>
    val home: Result<Home?>
    val cachedHome: Result<Home?>
    val lastUpdated: Long
}
