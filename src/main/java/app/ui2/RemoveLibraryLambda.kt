package app.ui2

import jp.alvono.recmusic.model.ItemMyPlaylist

/**
 * Removes a library entry from the edit list and re-emits it so observers refresh.
 */
class RemoveLibraryLambda(
    private val host: PlaylistEditFragment
) : (app.event.Event<*>?) -> Unit {
    override fun invoke(event: app.event.Event<*>?) {
        // A non-Library payload throws here; taken once: a null event, or one already taken when the view was rebuilt, does nothing.
        val library = event?.contentIfNotHandled as ItemMyPlaylist.Library? ?: return
        val viewModel = host.viewModel
        val value = viewModel.libraryList.value
        // The list is mutated in place, so re-emitting only happens when something was removed.
        if (value != null && (value as MutableCollection<ItemMyPlaylist.Library>).remove(library)) {
            // Assigning the same instance back triggers observers even though the reference is
            // unchanged.
            viewModel.libraryList.value = viewModel.libraryList.value
        }
    }
}
