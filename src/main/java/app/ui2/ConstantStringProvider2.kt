/*
 * Returns the same string, fixed at construction, on every call.
 */
package app.ui2

class ConstantStringProvider2(private val value: String) : () -> String {
    override fun invoke(): String = value
}
