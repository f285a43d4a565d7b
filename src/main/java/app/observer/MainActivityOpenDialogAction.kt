/*
 * Observer that removes the video player fragment through FragmentDismisser.
 */
package app.observer

import app.event.Event
import app.ui2.VideoPlayerFragment
import jp.alvono.recmusic.ui.activity.MainActivity

class MainActivityOpenDialogAction(val activity: MainActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Only the handled flag matters here; the content is never read.
        if (event == null || event.handled) return else event.handled = true
        // Runs once for each new event.
        VideoPlayerFragment.FragmentDismisser.removeFragment(activity, null)
    }
}
