package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

/**
 * Despite the class name, this removes the track from the add-music view model.
 */
class AddMusicItemHandler(private val owner: MusicPagerChildFragment) : (Event<ItemMusic>?) -> Unit {

    /**
     * Throws when the event is null or its content is not ItemMusic.Cloud.
     */
    override fun invoke(event: Event<ItemMusic>?) {
        owner.addMusicPagerViewModel.removeMusic(event?.value as ItemMusic.Cloud)
    }
}
