/*
 * Binds a row index to onItemClick, giving a no-argument click handler.
 */
package app.ui.compose

internal class ItemClickAction2(
    private val onItemClick: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onItemClick(index)
    }
}
