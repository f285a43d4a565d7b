/*
 * Declares one suspending task that takes no arguments and returns no result.
 */
package app.repository

interface SettingsTaskRunner {
    suspend fun run()
}
