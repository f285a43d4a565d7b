package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

/**
 * A null event or value fails the cast and throws instead of doing nothing.
 */
class AddMusicAction(
    private val pagerFragment: AddMusicFragment2
) : (Event<*>?) -> Unit by { pagerFragment.addMusicPagerModel.value.removeMusic(it?.value as ItemMusic) }
