package jp.alvono.recmusic.ui.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory
import logging.Logger
import app.result.Result
import app.usecase.PushRegistrationUseCase
import app.usecase.SettingsUseCase
import app.usecase.SettingsUseCase2

class SettingItemSwitchViewModel constructor(
    val settingUseCase: SettingsUseCase2,
    private val developSettingUseCase: SettingsUseCase,
    val pushUseCase: PushRegistrationUseCase
) : ViewModel() {
    val switchFlagOne = ObservableField<Boolean>(false)
    val switchFlagTwo = ObservableField<Boolean>(false)
    val switchFlagThree = ObservableField<Boolean>(false)
    val developFlagOne = ObservableField<Boolean>(false)
    val developFlagTwo = ObservableField<Boolean>(false)
    val developFlagThree = ObservableField<Boolean>(false)

    val toggleEvent = EventFactory.createLiveData<Event<Unit>>()
    val toggleResultEvent = EventFactory.createLiveData<Event<Boolean>>()

    /**
     * Declared after the events but still loaded in init, like the other developer flags.
     */
    val developFlagFour = ObservableField<Boolean>(false)

    init {
        // フラグを取得

        val privacyFlagResult = settingUseCase.getStreamingQuality()
        // Every flag below follows the same rule: Success uses the stored value, Failure forces
        // false. Any other Result leaves the initial false in place, so a switch is on only after
        // a successful read.
        if (privacyFlagResult is Result.Success) {
            switchFlagOne.set(privacyFlagResult.value)
        } else if (privacyFlagResult is Result.Failure) {
            switchFlagOne.set(false)
        }

        val showFlagResult = settingUseCase.getPlayedSeconds()
        if (showFlagResult is Result.Success) {
            switchFlagTwo.set(showFlagResult.value)
        } else if (showFlagResult is Result.Failure) {
            switchFlagTwo.set(false)
        }

        val previewFlagResult = settingUseCase.getNowPlayingId()
        if (previewFlagResult is Result.Success) {
            switchFlagThree.set(previewFlagResult.value)
        } else if (previewFlagResult is Result.Failure) {
            switchFlagThree.set(false)
        }

        val developLogFlagResult = developSettingUseCase.repository.getShuffleFlag()
        // The three developer repository flags are logged. The isEnabled result is not logged.
        Logger.log(developLogFlagResult.toString())
        developFlagOne.set(developLogFlagResult.value)

        val connectDbResult = developSettingUseCase.repository.getRepeatFlag()
        Logger.log(connectDbResult.toString())
        developFlagTwo.set(connectDbResult.value)

        // isEnabled drives the same setting that SettingItemEditTextViewModel reads into its db
        // field.
        val databaseFlagResult = developSettingUseCase.isEnabled()
        if (databaseFlagResult is Result.Success) {
            developFlagThree.set(databaseFlagResult.value)
        } else if (databaseFlagResult is Result.Failure) {
            developFlagThree.set(false)
        }

        val alertPrintResult = developSettingUseCase.repository.getAlertPrintFlag()
        Logger.log(alertPrintResult.toString())
        developFlagFour.set(alertPrintResult.value)
    }
}
