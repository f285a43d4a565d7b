package app.repository

/**
 * Contract with a single entry point, run.
 */
interface UserRepository {
    fun run()
}
