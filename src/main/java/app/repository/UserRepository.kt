package app.repository

/**
 * Contract with a single entry point, clearCachedApi.
 */
interface UserRepository {
    fun clearCachedApi()
}
