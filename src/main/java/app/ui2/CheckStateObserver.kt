package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

/**
 * Adds a track checked in the library tab of the add-music screen to the pager's selection.
 */
class CheckStateObserver(private val owner: ChildMusicFragment) : (Event<ItemMusic>?) -> Unit {
    override fun invoke(event: Event<ItemMusic>?) {
        val music = event?.contentIfNotHandled ?: return
        owner.addMusicPagerModel.addMusic(music)
    }
}
