/*
 * Composes OrderListScreen with the given fragment as its receiver.
 */
package app.ui2

import androidx.compose.runtime.Composable

class PlayerContent(private val content: OrderListFragment) {
    @Composable
    fun Content() {
        with(content) {
            OrderListScreen()
        }
    }
}
