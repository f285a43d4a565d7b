package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel

/**
 * A cloud track checked in the add-music list joins the pager's list of tracks to add.
 */
class CloudMusicObserver(val fragment: PagerChildMusicFragment2) : (Event<*>?) -> Unit {
    override fun invoke(eventValue: Event<*>?) {
        // Taken once (null, or taken when the view was rebuilt: nothing); the cast throws when the value is not a cloud
        // song, as for the removal handler (CloudMusicAddHandler).
        val cloudValue = eventValue?.contentIfNotHandled as ItemMusic.Cloud? ?: return
        (fragment.addMusicPagerViewModel as AddMusicPagerViewModel).addMusic(cloudValue)
    }
}
