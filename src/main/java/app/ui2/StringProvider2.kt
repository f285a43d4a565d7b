/*
 * Wraps a fixed string in a function that returns it on every call.
 */
package app.ui2

class StringProvider2(
    private val value: String
) : () -> String {
    override fun invoke(): String {
        return value
    }
}
