/*
 * Removes the music item carried as the event's value from the fragment's pager model.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

class AddMusicAction(
    private val pagerFragment: ChildMusicFragment
) : (Event<*>?) -> Unit by { pagerFragment.addMusicPagerModel.removeMusic(it?.value as ItemMusic) }
