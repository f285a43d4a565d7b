/*
 * Declares one Boolean query, isFlagSet, with no parameters.
 */
package app.repository

interface FlagProvider {
    fun isFlagSet(): Boolean
}
