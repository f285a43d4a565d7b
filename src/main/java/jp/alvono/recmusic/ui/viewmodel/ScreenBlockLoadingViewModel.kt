/*
 * Offers two one-shot Unit events, one for loading and one for errors. showLoading posts a new
 * loading event.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory

@StabilityInferred(parameters = 0)
class ScreenBlockLoadingViewModel : ViewModel() {

    val loadingState = EventFactory.create<Unit>()
    /**
     * These are the same objects as loadingState and errorState under second names, not separate
     * streams.
     */
    val loadingStateSource = loadingState
    val errorState = EventFactory.create<Unit>()
    val errorStateSource = errorState

    fun showLoading() {
        loadingState.value = Event(Unit)
    }

}
