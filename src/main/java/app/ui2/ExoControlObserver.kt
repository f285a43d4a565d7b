package app.ui2

import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.Observer
import app.event.Event
import jp.alvono.recmusic.R

/**
 * Observes one of two sources, chosen by kind: 0 takes a Boolean favorite flag, any other value
 * takes an event that toggles the player.
 */
class ExoControlObserver(private val target: VideoPlayerFragment, private val kind: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Throws if kind is 0 and the value is null or not a Boolean.
                val isLike = value as Boolean
                

                // Only the button matching the current favorite state is shown
                (target.exoPlayerView.controlView.findViewById<View>(R.id.button_favorite) as ImageButton)
                    .setVisibility(if (isLike) View.VISIBLE else View.GONE)

                (target.exoPlayerView.controlView.findViewById<View>(R.id.button_not_favorite) as ImageButton)
                    .setVisibility(if (isLike) View.GONE else View.VISIBLE)
            }
            else -> {
                val event = value as Event<*>?
                // A click given again to a new observer (the player screen made again) was acted on already.
                event?.contentIfNotHandled ?: return
                if (!target.exoPlayerView.isFullScreen()) {
                    target.setUpPlayer()
                } else {
                    target.detachPlayer()
                }
            }
        }
    }
}
