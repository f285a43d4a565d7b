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

    /**
     * Starts false; nothing in this class sets it.
     */
    val isLoading = ObservableField<Boolean>(false)
}
