package app.repository

/**
 * Looks up text by a string key rather than an integer resource id.
 */
interface StringResolver {
    fun resolve(resId: String): String
}
