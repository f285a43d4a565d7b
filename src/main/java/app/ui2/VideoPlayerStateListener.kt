package app.ui2

import android.content.pm.ActivityInfo
import androidx.lifecycle.Observer
import app.event.Event

/**
 * The rotate button (button_rotate): turns the screen to landscape, or back to portrait when it
 * is landscape already.
 */
class VideoPlayerStateListener(
    private val fragment: VideoPlayerFragment,
) : Observer<Event<Unit>> {
    override fun onChanged(value: Event<Unit>) {
        val isLandscape = fragment.requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        fragment.exoPlayerView.setRequestedRotation(
            if (isLandscape) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
    }
}
