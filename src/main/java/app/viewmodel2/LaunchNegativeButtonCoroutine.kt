package app.viewmodel2

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.LaunchViewModel

class LaunchNegativeButtonCoroutine(
        private val viewModel: LaunchViewModel
) {

    /**
     * Fires negativeButtonEvent with a one-shot Event, so observers handle it only once.
     */
    suspend operator fun invoke() {
        viewModel._negativeButtonEvent.value = Event(Unit)
    }
}
