/*
 * Reorders the playlist being edited from a pair event holding the old and new index.
 */
package app.ui2

import app.databinding.RecyclerBinding
import app.event.Event
import app.util.ListUtils

class PlaylistReorderAction(private val viewModel: RecyclerBinding) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val event = arg as Event<*>?
        @Suppress("UNCHECKED_CAST")
        val pair = event?.contentIfNotHandled as Pair<Int, Int>?
        val edit = viewModel.getViewModel()
        
        // Nothing moves unless both a fresh pair and the binding's view model exist; for the pair
        // (2, 5), indices 2 and 5 go to ListUtils.swap on the current list in place.
        if (pair != null && edit != null) {
            val oldIndex = pair.component1().toInt()
            val newIndex = pair.component2().toInt()

            val items = edit.playlistItems.getValue()
            if (items != null) {
                ListUtils.swap(items as MutableList<*>, oldIndex, newIndex)
            }
        }
    }
}
