/*
 * Observer callback that runs after a delete finishes: it reports the outcome to the target
 * fragment through onActivityResult, then pops this screen.
 */
package app.ui2

import android.app.Activity
import android.content.Intent
import app.dialog.NavigationHelper
import app.event.Event

internal class FragmentResultSetter(
    private val fragment: DeletePlaybackHistoryFragment,
    private val navigationFragment: DeletePlaybackHistoryFragment
) : Function1<Event<Boolean>?, Unit> {
    override fun invoke(event: Event<Boolean>?) {
        // Taken once: an event already taken (a re-registered observer) sends nothing and pops nothing again.
        val isSuccessful = event?.contentIfNotHandled ?: return

        // リスト画面に正常に削除されたことを通知する
        val tf = fragment.targetFragment
        // With no target fragment, nothing is reported and the screen stays open; the pop comes
        // only after the result is delivered.
        if (tf != null) {
            val intent = Intent()
            // RESULT_OK is sent even when the outcome is false, so the receiver must read this
            // extra.
            intent.putExtra("is_succeeded", isSuccessful)
            // The request code is the one stored by setTargetFragment, which is 101 when the
            // screen is opened from the history screen's first tab.
            tf.onActivityResult(fragment.targetRequestCode, Activity.RESULT_OK, intent)
            NavigationHelper.pop(navigationFragment)
        }
    }
}
