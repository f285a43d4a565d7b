/*
 * Tests whether something matches a given list of string filters.
 */
package app.repository

interface StringListMatcher {
    fun matches(filters: List<String>): Boolean
}
