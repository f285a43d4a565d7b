/*
 * Declares a single query, isReady, that implementers answer with a Boolean.
 */
package app.usecase

interface Checkable {

    fun isReady(): Boolean
}
