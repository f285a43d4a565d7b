/*
 * Logs the sleep timer's remaining minutes as an analytics event, using the host fragment's
 * analytics helper.
 */
package app.ui2

import app.analytics2.BundleKey
import app.analytics2.UiEvent
import jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel

/** スリープタイマーの値をログ送信するハンドラ */
class SleepTimerAnalyticsHandler(
    private val host: SettingItemFragment,
    private val settingItemViewModel: SettingItemViewModel,
) : () -> Unit {
    override fun invoke() {
        host.run {
            val helper = firebaseAnalyticsHelper
            // A value of 0 sends nothing; any other value, for example 30, is logged as the string
            // "30" under the duration key.
            settingItemViewModel.sleepTimerUseCase.sleepTimerRepository.remainingMinutes.takeIf { it != 0L }?.let {
                helper.logEvent1(
                    UiEvent.SLEEP_TIMER,
                    BundleKey.sleepTimerDuration,
                    it.toString()
                )
            }
        }
    }
}
