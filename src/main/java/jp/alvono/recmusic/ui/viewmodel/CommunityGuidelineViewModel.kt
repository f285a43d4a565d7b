/*
 * Offers two one-shot event streams for the screen, along with a check that compares two cached
 * values read from the use case's cacheRepository.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory
import app.usecase.DownloadProgressChecker

class CommunityGuidelineViewModel(
    val agreementUseCase: DownloadProgressChecker,
) : ViewModel() {

    val agreementEvents = EventFactory.create<Unit>()
    val agreementEventsView: LiveData<Event<Unit>> = agreementEvents

    val guidelineEvents = EventFactory.create<Unit>()
    val guidelineEventsView: LiveData<Event<Unit>> = guidelineEvents

    fun isUpdateAvailable(): Boolean {
        val serverVersion = agreementUseCase.cacheRepository.sessionId ?: return false
        // A missing local value becomes -1, so any non-negative server value counts as newer; for
        // example, 3 against null gives 3 > -1, which is true.
        val localVersion = agreementUseCase.cacheRepository.deviceId ?: -1L
        return serverVersion > localVersion
    }
}
