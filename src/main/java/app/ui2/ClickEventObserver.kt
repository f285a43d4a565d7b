package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

/**
 * Removes a track unchecked in the library tab of the add-music screen from the pager's selection.
 */
class ClickEventObserver(private val owner: ChildMusicFragment) : (Event<ItemMusic>?) -> Unit {
    override fun invoke(event: Event<ItemMusic>?) {
        val music = event?.contentIfNotHandled ?: return
        owner.addMusicPagerModel.removeMusic(music)
    }
}
