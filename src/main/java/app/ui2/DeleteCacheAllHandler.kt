/*
 * Handles a delete-all-cache event once: it marks the event handled so repeats are ignored, logs
 * analytics, shows a confirmation toast, then closes the target fragment.
 */
package app.ui2

import app.event.Event
import android.widget.Toast
import app.analytics2.UiEvent
import app.dialog.NavigationHelper
import jp.alvono.recmusic.R

class DeleteCacheAllHandler(
	private val fragment: CloudMusicCacheDeleteFragment,
	private val target: CloudMusicCacheDeleteFragment
) : (Event<Any>?) -> Unit {
	override fun invoke(event: Event<Any>?) {
		if (event == null || event.handled) return else event.handled = true
		fragment.firebaseAnalyticsHelper.logEvent(
			UiEvent.DELETE_CACHE_ALL_MUSIC,
		)
		Toast.makeText(fragment.context, R.string.toast_message_delete_downloaded_cache, Toast.LENGTH_SHORT).show()
		NavigationHelper.close(target)
	}
}
