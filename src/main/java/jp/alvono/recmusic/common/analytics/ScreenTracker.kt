/*
 * Logs one screen-display analytics event for each lifecycle it is built with. The constructor
 * registers the tracker as an observer. On ON_CREATE it maps the screen name to an id through
 * ScreenNames and sends that id under BundleKey.screenId.
 */
package jp.alvono.recmusic.common.analytics

import app.analytics2.AnalyticsLogger
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import timber.log.Timber

@StabilityInferred(parameters = 0)
class ScreenTracker(
     val analytics: AnalyticsLogger,
     val screen: String,
     lifecycle: Lifecycle
) : LifecycleObserver {

    init {
        // Registering in init means the ON_CREATE callback is delivered even if the lifecycle is
        // already past CREATED, because the observer is caught up to the current state.
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun viewScreen() {
        val screenId = ScreenNames.getScreenId(screen)
        Timber.d("viewScreen screenName: $screen, screenId: $screenId")
        analytics.logEvent1(
            UiEvent.DISPLAYED_SCREEN,
            BundleKey.screenId,
            screenId
        )
    }

}
