package app.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import com.google.android.exoplayer2.Player

/**
 * Receives media-button broadcasts and session callbacks and turns each into a VideoEvents signal;
 * the player callbacks left empty emit nothing. Nothing hands the player callbacks (a to g) or the
 * four named-by-letter session callbacks to a session connector: the interface they were written
 * for is in no library served.
 */
class MediaButtonReceiver(
    val controller: VideoEvents,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any broadcast, whatever its action or extras, ends the current item with a null
        // parameter.
        controller.itemEnded.dispatch(VideoEvents.ItemEnded.Param(null))
    }

    val sessionCallback = object : MediaSessionCompat.Callback() {
        override fun onMediaButtonEvent(mediaButtonIntent: Intent?): Boolean {
            // Intents without a KeyEvent extra go to the default session handling instead of being
            // treated as a press.
            val event = mediaButtonIntent?.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
                ?: return super.onMediaButtonEvent(mediaButtonIntent)

            // Only ACTION_DOWN is acted on, so a press and its release do not emit twice; the
            // release is reported as unhandled.
            if (event.action != KeyEvent.ACTION_DOWN) return false

            return when (event.keyCode) {
                // Play, pause and the play/pause toggle all emit the same event, so the key does
                // not tell which state the user asked for.
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.KEYCODE_MEDIA_PLAY,
                KeyEvent.KEYCODE_MEDIA_PAUSE,
                -> {
                    controller.backgroundScreenEntered.publish()
                    true
                }

                KeyEvent.KEYCODE_MEDIA_NEXT -> {
                    controller.backgroundScreenExited.publish()
                    true
                }

                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                    controller.backgroundScreenReset.dispatch(VideoEvents.BackgroundScreenReset.Param())
                    true
                }

                else -> super.onMediaButtonEvent(mediaButtonIntent)
            }
        }

        // Through these, c0 and d0 emit backgroundScreenExited, while D and E emit
        // backgroundScreenEntered.
        fun c0() {
            controller.backgroundScreenExited.publish()
        }

        fun D() {
            controller.backgroundScreenEntered.publish()
        }

        fun E() {
            controller.backgroundScreenEntered.publish()
        }

        fun d0() {
            controller.backgroundScreenExited.publish()
        }
    }

    fun a() {
    }

    fun b(player: Player, command: String) {
    }

    fun c(player: Player) {
    }

    fun d(player: Player) {
        controller.backgroundScreenExited.publish()
    }

    fun e(player: Player) {
    }

    fun f(player: Player) {
    }

    fun g(player: Player) {
        controller.backgroundScreenReset.dispatch(VideoEvents.BackgroundScreenReset.Param())
    }
}
