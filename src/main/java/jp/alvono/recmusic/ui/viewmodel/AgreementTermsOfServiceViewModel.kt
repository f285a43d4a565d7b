package jp.alvono.recmusic.ui.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.event.Event
import app.usecase.DownloadProgressChecker
import app.usecase.SettingsUseCase2

import app.common.EventFactory

class AgreementTermsOfServiceViewModel(
    settingUseCase: SettingsUseCase2,
    val agreementUseCase: DownloadProgressChecker
) : ViewModel() {

    /**
     * Unlike the other events, this one is a plain MutableLiveData and is not made through
     * EventFactory.
     */
    private val _firstEvent = MutableLiveData<Event<Unit>>()
    val firstEventView: MutableLiveData<Event<Unit>> = _firstEvent

    private val _secondEvent = EventFactory.create<Unit>()
    val secondEventView: MutableLiveData<Event<Unit>> = _secondEvent

    private val _thirdEvent = EventFactory.create<Unit>()
    val thirdEventView: MutableLiveData<Event<Unit>> = _thirdEvent

    private val _fourthEvent = EventFactory.create<Unit>()
    val fourthEventView: MutableLiveData<Event<Unit>> = _fourthEvent

    // The binding's click ids 1, 2, 3 and 5 post these (the same events as above).
    @JvmField val agreeEvent: MutableLiveData<Event<Unit>> = _firstEvent
    @JvmField val privacyEvent: MutableLiveData<Event<Unit>> = _secondEvent
    @JvmField val termsInfoEvent: MutableLiveData<Event<Unit>> = _thirdEvent
    @JvmField val backEvent: MutableLiveData<Event<Unit>> = _fourthEvent

    /**
     * Starts false; nothing in this class sets it.
     */
    val isLoading = ObservableField<Boolean>(false)

    /**
     * The check box's inverse: true while the terms are not agreed (the binding sets it on each check change).
     */
    @JvmField val notAgreed = ObservableField<Boolean>(true)
}
