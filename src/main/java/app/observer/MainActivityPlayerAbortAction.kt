/*
 * Observer of playback state that logs every abort and closes the player when the stop reason is
 * nonzero.
 */
package app.observer

import android.support.v4.media.session.PlaybackStateCompat
import logging.Logger
import jp.alvono.recmusic.ui.activity.MainActivity
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

class MainActivityPlayerAbortAction(val viewModel: MainActivityForPlayerViewModel, val activity: MainActivity) : (PlaybackStateCompat?) -> Unit {
    override fun invoke(state: PlaybackStateCompat?) {
        val playbackState = state ?: return
        // States without extras are ignored and not logged.
        val extras = playbackState.extras ?: return
        // A missing key reads as 0.
        val reason = extras.getInt("stateStopReason")

        Logger.e(Exception("Player playerAbortState!! stopReason[$reason]"))

        // A reason such as 3 marks the player stopped and slides out its fragment; a reason of 0
        // is only logged.
        if (reason != 0) {
            viewModel.playerStopped()
            MainActivity.slideOutPlayerFragment(activity)
        }
    }
}
