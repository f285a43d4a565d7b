package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

internal class ItemMusicRemover(private val owner: DeletePlaybackHistoryFragment) : (Event<*>?) -> Unit {
    override fun invoke(value: Event<*>?) {
        // Throws if its content is not an ItemMusic; taken once: a null event, or one already taken when the view was rebuilt, does nothing.
        val music = value?.contentIfNotHandled as ItemMusic? ?: return
        owner.playbackHistoryViewModel.let { repo ->
            if (repo.selectedSet.value?.remove(music) == true) {
                repo.selectedSet.value = repo.selectedSet.value
            }
        }
    }
}
