package app.observer

import app.event.Event
import app.observer.PlayerStateObserver as PlayingNowObserver
import jp.alvono.recmusic.ui.activity.MainActivity
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

class MainActivityPlaybackObserverAction(val host: MainActivity, val viewModel: MainActivityForPlayerViewModel, val activity: MainActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // The event must carry a Triple; it is taken once: a null event, or one already taken when the view was rebuilt, does nothing.
        val content = event?.contentIfNotHandled as Triple<*, *, *>? ?: return
        val model = host.playerViewModel
        // Only register the observer once; stop playback when it was newly registered
        val observed = if (model.isPlaybackStopped.hasObservers()) {
            false
        } else {
            model.isPlaybackStopped.observe(host, PlayingNowObserver(host, host, model, content))
            true
        }
        // Playback stops and the fragment slides out only on the call that registered the
        // observer, so repeated events are no-ops.
        if (observed) {
            viewModel.stopPlayer()
            MainActivity.slideOutPlayerFragment(activity)
        }
    }
}
