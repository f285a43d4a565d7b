/*
 * Function object that returns the same fixed string on every call.
 */
package app.ui2

class ConstantStringProvider(val value: String) : () -> String {
	override fun invoke(): String = value
}
