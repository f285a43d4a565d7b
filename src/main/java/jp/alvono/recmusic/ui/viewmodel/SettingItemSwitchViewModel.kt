/*
 * Loads the stored on or off state of several settings switches once, when the view model is
 * built. Four values come from use-case calls that return Success or Failure, and Failure turns
 * the switch off. Three come from the settings repository's flag results, whose values are used
 * directly and also logged. toggleEvent and toggleResultEvent are the one-shot events for a switch
 * change and its Boolean outcome.
 */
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
    /**
     * Every field starts false so that the switches read off until init has run.
     */
    val playMusicWifiOnly = ObservableField<Boolean>(false)
    val playVideoWifiOnly = ObservableField<Boolean>(false)
    val pushEnabled = ObservableField<Boolean>(false)
    val developFlagOne = ObservableField<Boolean>(false)
    val developFlagTwo = ObservableField<Boolean>(false)
    val developFlagThree = ObservableField<Boolean>(false)

    val toggleEvent = EventFactory.createLiveData<Event<Unit>>()
    val toggleResultEvent = EventFactory.createLiveData<Event<Boolean>>()

    /**
     * Declared after the events but still set in init, because property initializers run before
     * the init block placed below them.
     */
    val developFlagFour = ObservableField<Boolean>(false)

    init {
        // フラグを取得

        val playMusicWifiOnlyResult = settingUseCase.getStreamingQuality()
        // Success copies the stored value and Failure sets false; the next two use-case reads and
        // the isEnabled read follow the same pattern.
        if (playMusicWifiOnlyResult is Result.Success) {
            playMusicWifiOnly.set(playMusicWifiOnlyResult.value)
        } else if (playMusicWifiOnlyResult is Result.Failure) {
            playMusicWifiOnly.set(false)
        }

        // playVideoWifiOnly is filled from getPlayedSeconds, and pushEnabled below from
        // getNowPlayingId.
        val playVideoWifiOnlyResult = settingUseCase.getPlayedSeconds()
        if (playVideoWifiOnlyResult is Result.Success) {
            playVideoWifiOnly.set(playVideoWifiOnlyResult.value)
        } else if (playVideoWifiOnlyResult is Result.Failure) {
            playVideoWifiOnly.set(false)
        }

        val pushEnabledResult = settingUseCase.getNowPlayingId()
        if (pushEnabledResult is Result.Success) {
            pushEnabled.set(pushEnabledResult.value)
        } else if (pushEnabledResult is Result.Failure) {
            pushEnabled.set(false)
        }

        val developLogFlagResult = developSettingUseCase.repository.getShuffleFlag()
        // The three developer repository flags are logged. The isEnabled result is not logged.
        Logger.log(developLogFlagResult.toString())
        // The flag is taken from the result's value with no Success or Failure branch.
        developFlagOne.set(developLogFlagResult.value)

        val connectDbResult = developSettingUseCase.repository.getRepeatFlag()
        Logger.log(connectDbResult.toString())
        developFlagTwo.set(connectDbResult.value)

        // isEnabled is the same call SettingItemEditTextViewModel uses to set its db flag.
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
