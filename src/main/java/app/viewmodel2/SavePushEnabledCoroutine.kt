/*
 * Asks the settings switch model's push use case to request the push register worker.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.SettingItemSwitchViewModel

class SavePushEnabledCoroutine(private val model: SettingItemSwitchViewModel) {
    suspend fun run() {
        model.pushUseCase.requestPushRegisterWorker()
    }
}
