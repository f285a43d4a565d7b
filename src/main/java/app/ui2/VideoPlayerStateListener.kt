package app.ui2

import androidx.lifecycle.Observer
import app.event.Event
import app.observer.MainActivityOrientationAction
import jp.alvono.recmusic.ui.activity.MainActivity

/**
 * The rotate button (button_rotate): turns the screen from the orientation it shows, portrait to
 * landscape and back (MainActivityOrientationAction, while the player is full screen).
 */
class VideoPlayerStateListener(
    private val fragment: VideoPlayerFragment,
) : Observer<Event<Unit>> {
    override fun onChanged(value: Event<Unit>) {
        val activity = fragment.requireActivity() as MainActivity
        MainActivityOrientationAction(activity.playerViewModel, activity).invoke(value)
    }
}
