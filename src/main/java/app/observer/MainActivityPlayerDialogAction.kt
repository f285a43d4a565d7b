/*
 * Observer of playback state that shows a dialog chosen by a type number in its extras.
 */
package app.observer

import android.support.v4.media.session.PlaybackStateCompat
import jp.alvono.recmusic.ui.activity.MainActivity

class MainActivityPlayerDialogAction(val activity: MainActivity) : (PlaybackStateCompat?) -> Unit {
    override fun invoke(state: PlaybackStateCompat?) {
        val playbackState = state ?: return
        val extras = playbackState.extras ?: return
        // A missing key reads as 0 and shows nothing; a value such as 2 calls
        // dialogManager.show(2).
        val type = extras.getInt("player_dialog_type")
        if (type != 0) activity.dialogManager.show(type)
    }
}
