package app.ui2

import app.event.Event

class PlayerViewClickListener(private val host: VideoPlayerFragment) : (Event<*>) -> Unit {
  override fun invoke(it: Event<*>) {
    // With no player attached yet, a click sets one up, and later clicks go to the player view.
    if (!host.exoPlayerView.hasPlayer()) {
      host.setUpPlayer()
    } else {
      host.exoPlayerView.performClick()
    }
  }
}
