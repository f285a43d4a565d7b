package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

class MusicItemSelectionHandler(
    private val owner: DeletePlaybackHistoryFragment,
) : (Event<*>?) -> Unit {
    /**
     * A non-music value fails the cast and throws; taken once: a null event, or one already taken when the view was rebuilt, does nothing.
     */
    override fun invoke(event: Event<*>?) {
        val item = event?.contentIfNotHandled as ItemMusic? ?: return
        val viewModel = owner.playbackHistoryViewModel
        // Re-assign the same set so observers see the added item
        if ((viewModel.selectedSet.value as MutableSet<ItemMusic>?)?.add(item) == true) {
            // Setting the same value again triggers observers, because an in-place add does not
            // notify them.
            viewModel.selectedSet.value = viewModel.selectedSet.value
        }
    }
}
