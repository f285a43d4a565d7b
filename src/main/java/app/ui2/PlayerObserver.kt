/*
 * Applies one of two player LiveData streams to the video screen, chosen by kind: kind 0 sets the
 * play button image, and any other kind closes the player.
 */
package app.ui2

import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.Observer
import app.event.Event
import jp.alvono.recmusic.R

class PlayerObserver(
    private val owner: VideoPlayerFragment,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> run {
                owner.run {
                    value as Int

                    exoPlayerView.run {
                        // value is a drawable resource id, which is set on the full_video_play
                        // button.
                        val resId = value
                        (controlView.findViewById<View>(R.id.full_video_play) as ImageButton)
                            .setImageResource(resId)
                    }
                }
            }

            else -> run {
                owner.run {
                    // Neither the event's content nor its handled flag is read, so every change, a
                    // null value included, dismisses the player.
                    value as Event<*>?

                    mainViewModel.dismissVideoPlayer()
                    exoPlayerView.hideController()
                }
            }
        }
    }
}
