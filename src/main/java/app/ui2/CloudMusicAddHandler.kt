package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel

class CloudMusicAddHandler(val fragment: PagerChildMusicFragment2) : (Event<*>?) -> Unit {
	override fun invoke(eventValue: Event<*>?) {
		// Taken once (a null or already taken event does nothing); the cast throws when the value
		// is not a cloud song.
		val cloudValue = eventValue?.contentIfNotHandled as ItemMusic.Cloud? ?: return
		(fragment.addMusicPagerViewModel as AddMusicPagerViewModel).removeMusic(cloudValue)
	}
}
