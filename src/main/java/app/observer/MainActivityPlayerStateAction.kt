/*
 * Observer that takes a Pair of content id and Bundle from an event once. It registers a
 * visibility observer on the host's player view model only if none exists yet. On that first
 * registration, it dismisses the video player fragment with animation when the display mode is
 * above 10.
 */
package app.observer

import android.os.Bundle
import app.event.Event
import app.observer.PlayerViewModelObserver as FullPlayerVisibleObserver
import app.ui2.VideoPlayerFragment
import jp.alvono.recmusic.ui.activity.MainActivity
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

class MainActivityPlayerStateAction(val host: MainActivity, val viewModel: MainActivityForPlayerViewModel, val activity: MainActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
            // A null event or content already taken returns early; a non-Pair throws
            // ClassCastException.
            val pair = event?.contentIfNotHandled as Pair<*, *>? ?: return
            // Either element may be null, but a wrong type throws.
            val contentId = pair.first as String?
            val bundle = pair.second as Bundle?

            val model = host.playerViewModel
            // Only register the observer once; continue only when it was newly registered
            if (model.isVideoPlayerVisible.hasObservers()) return
            model.isVideoPlayerVisible.observe(host, FullPlayerVisibleObserver(model, contentId, bundle, host))

            // A null mode counts as 0, so nothing is dismissed. For example, 11 dismisses and 10
            // does not.
            val state = viewModel.playerDisplayMode.value ?: 0

            // 1. Early Exit Guard
            if (state <= 10) return

            // 2. Execute the dismissal
            VideoPlayerFragment.FragmentDismisser.dismissWithAnimation(activity)
    }
}
