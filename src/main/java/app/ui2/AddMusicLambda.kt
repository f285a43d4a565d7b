/*
 * Adds the music carried by an event to the fragment's add-music pager model.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel

class AddMusicLambda (
    private val thisChildMusicFragment:ChildMusicFragment
        ):Function1<Event<*>?,Unit> {
    override fun invoke(event: Event<*>?) {
        // Both the event and its value must be a non-null ItemMusic, or the cast throws; the
        // handled flag is never checked.
        val music = event?.value as ItemMusic
        thisChildMusicFragment.addMusicPagerModel.addMusic(music)
    }

}
