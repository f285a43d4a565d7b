package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

/**
 * Despite the class name, this removes the track from the add-music view model.
 */
class AddMusicItemHandler(private val owner: MusicPagerChildFragment) : (Event<ItemMusic>?) -> Unit {

    /**
     * Throws when its content is not ItemMusic.Cloud; taken once: a null event, or one already taken when the view was rebuilt, does nothing.
     */
    override fun invoke(event: Event<ItemMusic>?) {
        owner.addMusicPagerViewModel.removeMusic(event?.contentIfNotHandled as ItemMusic.Cloud? ?: return)
    }
}
