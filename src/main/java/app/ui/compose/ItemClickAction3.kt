/*
 * Binds a fixed index to a click callback that takes no arguments.
 */
package app.ui.compose

class ItemClickAction3(
    val onItemClick: (position: Int) -> Unit,
    val index: Int
) : () -> Unit {

    override fun invoke() {
        onItemClick(index)
    }
}
