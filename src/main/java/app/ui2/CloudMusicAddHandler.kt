package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel

class CloudMusicAddHandler(val fragment: PagerChildMusicFragment2) : (Event<*>?) -> Unit {
	override fun invoke(eventValue: Event<*>?) {
		// The cast throws when the event or its value is null, or when the value is not a cloud
		// song.
		val cloudValue = eventValue?.value as ItemMusic.Cloud
		(fragment.addMusicPagerViewModel as AddMusicPagerViewModel).removeMusic(cloudValue)
	}
}
