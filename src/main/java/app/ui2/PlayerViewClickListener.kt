package app.ui2

import app.event.Event

class PlayerViewClickListener(private val host: VideoPlayerFragment) : (Event<*>) -> Unit {
  override fun invoke(event: Event<*>) {
    // On the bar (the player not set up in its full form) a click sets the full form up; on the full form it goes to
    // the player view.
    if (!host.exoPlayerView.hasPlayer()) {
      host.setUpPlayer()
    } else {
      host.exoPlayerView.performClick()
    }
  }
}
