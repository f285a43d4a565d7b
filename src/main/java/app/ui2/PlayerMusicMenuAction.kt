package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

/**
 * A playing-list row's check in edit mode: a checked row joins the player's selection, an
 * unchecked one leaves it, and the selection flag follows (the edit buttons read both).
 */
class PlayerMusicMenuAction(private val fragment: ShareFragment) : (Event<Triple<String, ItemMusic, Boolean>>?) -> Unit {
    override fun invoke(event: Event<Triple<String, ItemMusic, Boolean>>?) {
        val (key, music, checked) = event?.contentIfNotHandled ?: return
        with(fragment.viewModel) {
            if (checked) {
                selectedItems.add(Pair(key, music))
            } else {
                selectedItems.remove(Pair(key, music))
            }
            hasSelectedItems.value = selectedItems.isNotEmpty()
        }
    }
}
