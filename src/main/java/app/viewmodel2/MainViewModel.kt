/*
 * The main screen's ViewModel turns a launch URI into scheme transitions and deep-link LiveData,
 * and fetches the home tab once while it is constructed. It also relays dialog and API-error
 * callbacks to the UI as Event LiveData. It registers itself with DialogManager and
 * ApiErrorHandler in init and unregisters in onCleared, so those managers reach it only while it
 * lives. Callbacks post through viewModelScope, and a positive-button code fans out to close,
 * confirm, alert or a player reset.
 */
package app.viewmodel2

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import logging.Logger
import app.result.Result
import app.common.SchemeTransitionList
import app.settings.HomeTab
import dialog.DialogManager
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.Scheme
import jp.alvono.recmusic.model.SchemeTransition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.common.EventFactory
import app.usecase.SessionCleaner
import app.usecase.LoginUseCase
import app.usecase.SettingsUseCase2
import app.usecase.ShopUseCase
import app.usecase.SingleRepositoryUseCase
import app.usecase.WidgetUseCase

/**
 * internalUri is not stored; it is read only while constructing, by schemeTransitionList and the
 * deep-link routing in the second init block.
 */
class MainViewModel(
    private val mainUseCase: SingleRepositoryUseCase,
    private val settingUseCase: SettingsUseCase2,
    private val applicationUseCase: SessionCleaner,
    private val shopUseCase: ShopUseCase,
    private val dialogManager: DialogManager,
    private val apiErrorHandler: ApiErrorHandler,
    private val loginUseCase: LoginUseCase,
    private val widgetUseCase: WidgetUseCase,
    internalUri: Uri?
) : ViewModel(),
    DialogManager.ShowListener,
    DialogManager.DialogListener,
    ApiErrorHandler.OnShowApiErrorWebListener,
    ApiErrorHandler.OnShowStatusChangedListener {

    /**
     * A shop user whose URI is null or contains "login" gets no transitions; an
     * "in-store-full-play" URI drops InStoreFullPlay entries, otherwise the parsed list passes
     * through unchanged. MainActivity hands them to the home screen it opens first, once.
     */
    var schemeTransitionList: List<SchemeTransition>? by SchemeTransitionList<List<SchemeTransition>?>(Scheme.createTransitionListFromUrlScheme(internalUri).run {
        if (shopUseCase.isShopUser()) {
            val uriString = internalUri?.toString()
            // return@run leaves only the run lambda, so the delegate receives null and
            // construction continues.
            if (uriString == null || uriString.contains("login")) return@run null
            if (uriString.contains("in-store-full-play")) {
                filter { transition -> transition !is SchemeTransition.InStoreFullPlay }
            } else this
        } else this
    })

    /**
     * Set from requestFetch during init; stays null when that fetch fails.
     */
    val trackInfo = MutableLiveData<HomeTab?>()
    private val _positionData = MutableLiveData<Int>()
    val positionData: LiveData<Int> = _positionData
    /**
     * Underscored fields are posted only from inside this class; observers get them through the
     * read-only LiveData views.
     */
    private val _pageIndex = EventFactory.createEvent<Int>()
    val pageIndex: LiveData<Event<Int>> = _pageIndex
    private val _message = EventFactory.createEvent<String>()
    val message: LiveData<Event<String>> = _message
    val dialog = EventFactory.createEvent<Unit>()
    private val _alert = EventFactory.createEvent<Unit>()
    val alert: LiveData<Event<Unit>> = _alert
    private val _confirm = EventFactory.createEvent<Unit>()
    val confirm: LiveData<Event<Unit>> = _confirm
    private val _retry = EventFactory.createEvent<Unit>()
    val retry: LiveData<Event<Unit>> = _retry

    init {
        EventFactory.createEvent<Unit>()
    }

    private val _close = EventFactory.createEvent<Unit>()
    val close: LiveData<Event<Unit>> = _close
    private val _resume = EventFactory.createEvent<Unit>()
    val resume: LiveData<Event<Unit>> = _resume
    private val _refresh = EventFactory.createEvent<Unit>()
    val refresh: LiveData<Event<Unit>> = _refresh
    val playlistDetailUri = MutableLiveData<Uri?>()
    val favoriteUri = MutableLiveData<Uri?>()
    val historyUri = MutableLiveData<Uri?>()
    val inStoreUri = MutableLiveData<Uri?>()
    private val _navigate = MutableLiveData<Event<Unit>>()
    val navigate: LiveData<Event<Unit>> = _navigate
    private val _widget = EventFactory.createEvent<Unit>()
    val widget: LiveData<Event<Unit>> = _widget
    /**
     * Internal, so code elsewhere in the module can post to it; observers read it through
     * nightMode.
     */
    internal val _nightMode = EventFactory.createEvent<Unit>()
    val nightMode: LiveData<Event<Unit>> = _nightMode
    val isLoadingEvent = EventFactory.createEvent<Boolean>()
    val isLoading: LiveData<Event<Boolean>> = isLoadingEvent

    /**
     * Kotlin runs initializers and init blocks in declaration order, so every LiveData above
     * exists before this block writes trackInfo or a Uri field; a Success is both logged and
     * stored in trackInfo.
     */
    init {
        mainUseCase.requestFetch().apply {
            when (this) {
                is Result.Success -> Logger.appLogger.log(this.toString())
                is Result.Failure -> Unit
            }
            when (this) {
                is Result.Success -> trackInfo.value = value
                is Result.Failure -> Unit
            }
        }

        when {
            // The in-store check comes first: a URI containing in-store-full-play and also
            // carrying wds sets only inStoreUri.
            internalUri?.toString()?.contains("in-store-full-play") == true -> inStoreUri.value = internalUri
            // The non-null check also smart-casts internalUri below; for example a
            // my-playlist-detail URI with wds set fills playlistDetailUri, and a wds URI matching
            // none of the three paths sets nothing.
            internalUri?.getQueryParameter("wds") != null -> {
                when {
                    internalUri.toString().contains("my-playlist-detail") -> playlistDetailUri.value = internalUri
                    internalUri.toString().contains("favorite-music") -> favoriteUri.value = internalUri
                    internalUri.toString().contains("history-music") -> historyUri.value = internalUri
                }
            }
        }

        // Registration comes last, so no callback from these managers can touch a field that is
        // not yet initialized.
        dialogManager.addShowListener(this)
        dialogManager.addDialogListener(this)
        apiErrorHandler.addOnShowApiErrorWebListener(this)
        apiErrorHandler.addOnShowStatusChangedListener(this)
    }

    /**
     * viewModelScope runs on the main dispatcher, which lets the listener call from any thread
     * while LiveData is still set on main.
     */
    override fun onShowDialog(index: Int) {
        viewModelScope.launch {
            _pageIndex.value = Event(index)
        }
    }

    override fun onDialogDismissed() = Unit

    override fun onClickDialogPositiveButton(code: Int) {
        viewModelScope.launch {
            // The code identifies the dialog whose positive button was pressed.
            when (code) {
                3 -> _close.value = Event(Unit)
                101 -> _confirm.value = Event(Unit)
                504 -> _alert.value = Event(Unit)
                // Both codes reset the player service first, then emit resume, retry and widget in
                // that order; unlisted codes are ignored.
                711,
                712 -> {
                    shopUseCase.playerService.resetState()
                    _resume.value = Event(Unit)
                    _retry.value = Event(Unit)
                    _widget.value = Event(Unit)
                }
            }
        }
    }

    /**
     * Removes all four registrations and clears dialogManager.isShowing before the base cleanup.
     */
    override fun onCleared() {
        dialogManager.removeShowListener(this)
        dialogManager.removeDialogListener(this)
        dialogManager.isShowing.set(false)
        apiErrorHandler.removeOnShowApiErrorWebListener(this)
        apiErrorHandler.removeOnShowStatusChangedListener(this)
        super.onCleared()
    }

    override fun onShowApiErrorWeb(url: String) {
        viewModelScope.launch {
            _message.value = Event(url)
        }
    }

    /**
     * refresh is set right after launching logout without waiting for it; unlike the other
     * callbacks it writes LiveData directly, so callers must be on the main thread.
     */
    override fun onShowStatusChanged() {
        viewModelScope.launch {
            loginUseCase.logout()
        }
        _refresh.value = Event(Unit)
    }

    fun reloadSettings() {
    }

    fun emitNavigateEvent() {
        _navigate.value = Event(Unit)
    }

    /**
     * The value is passed through unchanged; the update runs on the IO dispatcher and its outcome
     * is not observed.
     */
    fun updateWidgetNightMode(nightModeRelease: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            widgetUseCase.updateUiNightMode(nightModeRelease)
        }
    }

    interface Factory {
        fun create(uri: Uri?): MainViewModel
    }

    companion object
}
