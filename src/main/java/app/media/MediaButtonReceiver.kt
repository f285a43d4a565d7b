package app.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import com.google.android.exoplayer2.Player
import q3.a_2

/**
 * Receives media-button broadcasts and session callbacks and turns each into a VideoEvents signal;
 * the callbacks of a_2.e_2 left empty emit nothing.
 */
class MediaButtonReceiver(
    val controller: VideoEvents,
) : BroadcastReceiver(), a_2.e_2 {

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

        // Through these overrides, c0 and d0 emit backgroundScreenExited, while D and E emit
        // backgroundScreenEntered.
        override fun c0() {
            controller.backgroundScreenExited.publish()
        }

        override fun D() {
            controller.backgroundScreenEntered.publish()
        }

        override fun E() {
            controller.backgroundScreenEntered.publish()
        }

        override fun d0() {
            controller.backgroundScreenExited.publish()
        }
    }

    override fun a() {
    }

    override fun b(player: Player, command: String) {
    }

    override fun c(player: Player) {
    }

    override fun d(player: Player) {
        controller.backgroundScreenExited.publish()
    }

    override fun e(player: Player) {
    }

    override fun f(player: Player) {
    }

    override fun g(player: Player) {
        controller.backgroundScreenReset.dispatch(VideoEvents.BackgroundScreenReset.Param())
    }
}
