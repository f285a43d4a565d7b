/*
 * Closes the first-time setting screen with RESULT_OK after logging one analytics event that
 * records the four chosen settings.
 */
package app.ui2

import android.app.Activity
import app.analytics2.BundleKey
import app.analytics2.UiEvent
import app.event.Event
import app.settings.AutoCacheChoice
import jp.alvono.recmusic.ui.fragment.FirstTimeSettingFragment
import jp.alvono.recmusic.ui.viewmodel.FirstTimeSettingViewModel

class FirstTimeSettingSaveAction(
    private val fragment: FirstTimeSettingFragment
) : (Event<*>?) -> Unit {

    override fun invoke(event: Event<*>?) {
        // The flag is set before logging, so a repeated event neither logs again nor finishes the
        // activity a second time.
        if (event == null || event.handled) return else event.handled = true
        // Each Wi-Fi-only choice is logged as ON or OFF and each auto-cache choice as a fixed
        // Japanese label; the when expressions list all three AutoCacheChoice values with no else,
        // so a new value stops compilation here until it gets a label.
        fragment.firebaseAnalyticsHelper.logEvent4(
            UiEvent.FIRST_TIME_SETTING,
            BundleKey.songWifiOnly, (if (FirstTimeSettingViewModel.isWifiOnlyOption(fragment.viewModel.musicDataCommunication.value)) "ON" else "OFF"),
            BundleKey.videoWifiOnly, (if (FirstTimeSettingViewModel.isWifiOnlyOption(fragment.viewModel.videoDataCommunication.value)) "ON" else "OFF"),
            BundleKey.songOfflineSave, (when (FirstTimeSettingViewModel.parseAutoCacheMode(
                fragment.viewModel.musicAutoCacheDownload.value
            )) {
                AutoCacheChoice.NOT_SAVE -> "保存しない"
                AutoCacheChoice.PLAYING_ONLY -> "再生曲のみ"
                AutoCacheChoice.UNTIL_NEXT_SONG -> "次曲まで"
            }),
            BundleKey.videoOfflineSave, (when (FirstTimeSettingViewModel.parseAutoCacheMode(
                fragment.viewModel.videoAutoCacheDownload.value
            )) {
                AutoCacheChoice.NOT_SAVE -> "保存しない"
                AutoCacheChoice.PLAYING_ONLY -> "再生曲のみ"
                AutoCacheChoice.UNTIL_NEXT_SONG -> "次曲まで"
            })
        )

        val activity = fragment.requireActivity()
        // The result is set before finish so the launching activity receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
