/*
 * Declares a single refresh operation that takes no arguments and returns nothing.
 */
package app.repository

interface Refreshable {
    fun refresh()
}
