package app.repository

/**
 * Turns a string into another one (Sha256Hasher: its SHA-256 hex); null or empty input gives null.
 */
interface StringResolver {
    fun resolve(input: String?): String?
}
