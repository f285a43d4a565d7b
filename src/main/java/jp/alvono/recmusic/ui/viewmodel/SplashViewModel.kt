package jp.alvono.recmusic.ui.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.viewmodel2.CheckVersionUpAction
import app.viewmodel2.SplashRegistrationCoroutine
import app.viewmodel2.clearCachedApi
import app.viewmodel2.fetchBootInfo
import app.viewmodel2.mergeDownloadInfo
import kotlinx.coroutines.launch
import jp.alvono.recmusic.data.api.ApiErrorHandler
import app.result.Result
import app.usecase.DownloadProgressChecker
import app.usecase.MergeDownloadInfoUseCase
import app.usecase.FavoriteUseCase
import app.usecase.RepositoryHolder
import app.usecase.LaunchUseCase
import app.usecase.PermissionUseCase
import app.usecase.PlayHistoryUseCase
import app.usecase.PushRegistrationUseCase
import app.usecase.SettingsUseCase2
import app.usecase.WidgetUseCase

@StabilityInferred(parameters = 0)
class SplashViewModel(
    val launchUseCase: LaunchUseCase,
    val pushUseCase: PushRegistrationUseCase,
    val settingUseCase: SettingsUseCase2,
    val fileUseCase: RepositoryHolder,
    val configUseCase: MergeDownloadInfoUseCase,
    val apiErrorHandler: ApiErrorHandler,
    private val agreementUseCase: DownloadProgressChecker,
    val permissionUseCase: PermissionUseCase,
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
        val latestVersion = agreementUseCase.cacheRepository.tokenId
        // With no latest version stored, nothing is treated as newer and the result depends only
        // on agreementUseCase.isUpdateAvailable().
        val isNewerVersion = if (latestVersion != null) {
            // A missing agreed version counts as -1, so any stored latest version of 0 or more
            // reads as newer.
            latestVersion > (agreementUseCase.cacheRepository.campaignId ?: -1L)
        } else {
            false
        }
        // Possible values: 1 when a newer version is pending, 2 when none is but
        // agreementUseCase.isUpdateAvailable() is true, 0 otherwise. The newer-version check wins when
        // both hold.
        _updateStatus.value =
            when {
                isNewerVersion -> 1
                agreementUseCase.isUpdateAvailable() -> 2
                else -> 0
            }
    }

    // 権限確認済フラグ: the permission request runs at most once per view model
    var isAlreadyRequestPermission = false

    // 限定モード: set from the rationale dialog's button; the system prompt is asked again
    var isReRecommendTarget = false
        private set

    fun setIsLimitedModeToAuthorizeButton() {
        isReRecommendTarget = true
    }

    // 権限許可された: the grant is published, so the fragment's observer goes on to launchIfAuthorized
    fun onAuthorized() {
        _permissionGrantedData.value = true
    }

    // Starts the splash work once the permission is held or limited mode was chosen.
    fun launchIfAuthorized() {
        if (_permissionGrantedData.value == true || isReRecommendTarget) {
            viewModelScope.launch { startSplashWork() }
        }
    }

    // The launch goes on (updateRequiredData: whether the first-time setting was saved) once the
    // device id was read (launchSuccessEvents), the boot info arrived (launchFailureEvents, set by
    // fetchBootInfo) and the download info was merged (mediatorEvents); a relaunch after the
    // first-time setting screen waits for the boot info and the merge again.
    private var isDeviceIdLoaded = false
    private var isBootInfoFetched = false
    private var isDownloadInfoMerged = false

    fun onLaunchSuccess() {
        isDeviceIdLoaded = true
        goOnIfLaunched()
    }

    fun onLaunchFailure() {
        isBootInfoFetched = true
        goOnIfLaunched()
    }

    fun onMediatorEvent() {
        isDownloadInfoMerged = true
        goOnIfLaunched()
    }

    private fun goOnIfLaunched() {
        if (isDeviceIdLoaded && isBootInfoFetched && isDownloadInfoMerged) {
            isBootInfoFetched = false
            isDownloadInfoMerged = false
            _updateRequired.value = launchUseCase.bootRepository.isFirstTimeSettingDone()
        }
    }

    // After the first-time setting screen returned OK: the cached API responses are dropped, then
    // the launch goes on.
    fun requestClear() {
        viewModelScope.launch {
            clearCachedApi(this@SplashViewModel)
            launchIfAuthorized()
        }
    }

    // Version-up migration, settings log and the launches below (CheckVersionUpAction).
    suspend fun startSplashWork() {
        CheckVersionUpAction(this).invoke()
    }

    // 起動情報を取得
    suspend fun suspendCoroutine() {
        fetchBootInfo(this)
    }

    // ダウンロード情報をマージし、最低1秒待ってから mediatorEvents を通知
    suspend fun waitByLoop() {
        mergeDownloadInfo()
    }

    // プッシュ通知の登録
    suspend fun registerServerIfNeeded() {
        SplashRegistrationCoroutine(this).invoke()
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
