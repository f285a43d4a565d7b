/*
 * Backs the settings switches. flag maps each constant to its ObservableField<Boolean> on the view
 * model. changeChecked sets that field, then writes the same value to the settings repository, and
 * for PUSH_ENABLED also launches SavePushEnabledCoroutine in the view model's scope. click flips
 * the current value through changeChecked.
 */
package app.viewmodel2

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.ui.viewmodel.SettingItemSwitchViewModel
import kotlinx.coroutines.launch

/**
 * The switch row of the settings list. A change of the switch is stored in the settings; a click
 * on the row flips the switch.
 */
enum class SettingSwitchItemType {
    PLAY_MUSIC_WIFI_ONLY,
    PLAY_VIDEO_WIFI_ONLY,
    PUSH_ENABLED;

    private fun flag(viewModel: SettingItemSwitchViewModel): ObservableField<Boolean> = when (this) {
        PLAY_MUSIC_WIFI_ONLY -> viewModel.playMusicWifiOnly
        PLAY_VIDEO_WIFI_ONLY -> viewModel.playVideoWifiOnly
        PUSH_ENABLED -> viewModel.pushEnabled
    }

    fun changeChecked(checked: Boolean, viewModel: SettingItemSwitchViewModel?) {
        if (viewModel == null) return
        flag(viewModel).set(checked)
        val settings = viewModel.settingUseCase.repository
        when (this) {
            PLAY_MUSIC_WIFI_ONLY -> settings.setPlayMusicWifiOnly(checked)
            PLAY_VIDEO_WIFI_ONLY -> settings.setPlayVideoWifiOnly(checked)
            PUSH_ENABLED -> {
                settings.setPushEnabled(checked)
                // Only PUSH_ENABLED launches extra work. It starts after the local setting is
                // written.
                viewModel.viewModelScope.launch { SavePushEnabledCoroutine(viewModel).run() }
            }
        }
    }

    fun click(viewModel: SettingItemSwitchViewModel?) {
        if (viewModel == null) return
        // A null field counts as off: null != true is true, so the click turns the switch on,
        // while a field that is true becomes false.
        changeChecked(flag(viewModel).get() != true, viewModel)
    }
}
