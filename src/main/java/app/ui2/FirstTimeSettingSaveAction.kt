package app.ui2

import android.app.Activity
import app.analytics2.BundleKey
import app.analytics2.UiEvent
import app.event.Event
import app.settings.AutoCacheMode
import jp.alvono.recmusic.ui.fragment.FirstTimeSettingFragment
import jp.alvono.recmusic.ui.viewmodel.FirstTimeSettingViewModel

class FirstTimeSettingSaveAction(
    private val fragment: FirstTimeSettingFragment
) : (Event<*>?) -> Unit {

    /**
     * Settings are logged first, because finish() ends the screen right after.
     */
    override fun invoke(event: Event<*>?) {
        fragment.firebaseAnalyticsHelper.logEvent4(
            UiEvent.FIRST_TIME_SETTING,
            BundleKey.songWifiOnly, (if (FirstTimeSettingViewModel.isWifiOnlyOption(fragment.viewModel.musicDataCommunication.value)) "ON" else "OFF"),
            BundleKey.videoWifiOnly, (if (FirstTimeSettingViewModel.isWifiOnlyOption(fragment.viewModel.videoDataCommunication.value)) "ON" else "OFF"),
            BundleKey.songOfflineSave, (when (FirstTimeSettingViewModel.parseAutoCacheMode(
                fragment.viewModel.musicAutoCacheDownload.value
            )) {
                AutoCacheMode.STOP -> "保存しない"
                AutoCacheMode.CURRENT -> "再生曲のみ"
                AutoCacheMode.NEXT -> "次曲まで"
            }),
            BundleKey.videoOfflineSave, (when (FirstTimeSettingViewModel.parseAutoCacheMode(
                fragment.viewModel.videoAutoCacheDownload.value
            )) {
                AutoCacheMode.STOP -> "保存しない"
                AutoCacheMode.CURRENT -> "再生曲のみ"
                AutoCacheMode.NEXT -> "次曲まで"
            })
        )

        val activity = fragment.requireActivity()
        // RESULT_OK tells the caller the first-time setup was saved.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
