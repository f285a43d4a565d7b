package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

internal class ItemMusicRemover(private val owner: DeletePlaybackHistoryFragment) : (Event<*>?) -> Unit {
    override fun invoke(value: Event<*>?) {
        // Throws if the event or its content is null or not an ItemMusic.
        val music = value?.content as ItemMusic
        owner.playbackHistoryViewModel.let { repo ->
            if (repo.selectedSet.value?.remove(music) == true) {
                repo.selectedSet.value = repo.selectedSet.value
            }
        }
    }
}
