/*
 * Maps an Int to its hashCode, which equals the value itself.
 */
package app.ui.compose

object IntHashFunction : (Int)->Int {
    override fun invoke(value: Int): Int {
        return value.hashCode()
    }
}
