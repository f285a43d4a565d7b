package app.observer

import app.event.Event
import app.ui2.VideoPlayerFragment
import jp.alvono.recmusic.ui.activity.MainActivity

class MainActivityOpenDialogAction(val activity: MainActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Runs for any event, including null.
        VideoPlayerFragment.FragmentDismisser.removeFragment(activity, null)
    }
}
