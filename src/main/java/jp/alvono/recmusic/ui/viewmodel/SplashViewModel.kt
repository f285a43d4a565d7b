package jp.alvono.recmusic.ui.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.data.api.ApiErrorHandler
import app.result.Result
import usecase.AgreementUseCase
import usecase.ConfigUseCase
import usecase.FavoriteUseCase
import usecase.FileUseCase
import app.usecase.LaunchUseCase
import app.usecase.PermissionUseCase
import app.usecase.PlayHistoryUseCase
import usecase.PushUseCase
import usecase.SettingUseCase
import app.usecase.WidgetUseCase

@StabilityInferred(parameters = 0)
class SplashViewModel(
    private val launchUseCase: LaunchUseCase,
    private val pushUseCase: PushUseCase,
    private val settingUseCase: SettingUseCase,
    private val fileUseCase: FileUseCase,
    private val configUseCase: ConfigUseCase?,
    private val apiErrorHandler: ApiErrorHandler,
    private val agreementUseCase: AgreementUseCase,
    private val permissionUseCase: PermissionUseCase,
    favoriteUseCase: FavoriteUseCase,
    widgetUseCase: WidgetUseCase,
    private val playHistoryUseCase: PlayHistoryUseCase
) : ViewModel() {

    private val _launchSuccessEvents = MutableLiveData<Event<Unit>>()
    val launchSuccessEvents = _launchSuccessEvents

    private val _launchFailureEvents = MutableLiveData<Event<Unit>>()
    val launchFailureEvents = _launchFailureEvents

    private val _securityErrorEvents = MutableLiveData<Event<Unit>>()
    val securityErrorEvents = _securityErrorEvents

    private val _updateRequired = MutableLiveData<Boolean>()
    val updateRequiredData = _updateRequired

    private val _mediatorEvents = MediatorLiveData<Event<Unit>>()
    val mediatorEvents = _mediatorEvents

    private val _updateStatus = MutableLiveData<Int>()
    val updateStatusData = _updateStatus

    private var _permissionGrantedData = MutableLiveData<Boolean>()
    val permissionGrantedData = _permissionGrantedData

    init {
        // Runs during construction, so the launch events are set before any observer attaches and
        // arrive as the latest value once one does.
        checkLaunch()
        // Read once at creation; a later grant or denial is not reflected unless the value is set
        // again.
        _permissionGrantedData.value = permissionUseCase.hasPermissions(PermissionUseCase.notificationPermissions)
    }

    fun updateStatus() {
        // 1 when the latest version is newer than the agreed one
        val latestVersion = agreementUseCase.repository.latestVersion()
        // With no latest version stored, nothing is treated as newer and the result depends only
        // on agreementUseCase.available().
        val isNewerVersion = if (latestVersion != null) {
            // A missing agreed version counts as -1, so any stored latest version of 0 or more
            // reads as newer.
            latestVersion > (agreementUseCase.repository.agreedVersion() ?: -1L)
        } else {
            false
        }
        // Possible values: 1 when a newer version is pending, 2 when none is but
        // agreementUseCase.available() is true, 0 otherwise. The newer-version check wins when
        // both hold.
        _updateStatus.value =
            when {
                isNewerVersion -> 1
                agreementUseCase.available() -> 2
                else -> 0
            }
    }

    private fun checkLaunch() {
        when (val results = launchUseCase.loadDeviceId()) {
            is Result.Success -> {
                _launchSuccessEvents.value = Event(Unit)
            }
            is Result.Failure -> {
                // A SecurityException becomes a UI event; any other failure is rethrown and
                // escapes the constructor.
                when (results.exception) {
                    is SecurityException -> _securityErrorEvents.value = Event(Unit)
                    else -> throw results.exception
                }
            }
        }
    }
}
