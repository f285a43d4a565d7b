/*
 * Holds the library screen's state: the user's playlists, loading and refresh flags, profile,
 * login state, and one-shot events. fetchMyPlaylist loads playlists on the IO dispatcher and posts
 * them to myPlaylists, which also feeds playlistsMediator. The library use case notifies a
 * listener on each change, and that listener starts a refreshing fetch. The listener is registered
 * in init and removed in onCleared. A granted permission queues a library sync.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.common.EventFactory
import app.result.Result
import app.common.SchemeTransitionList
import app.repository.MediatorListObserver
import app.usecase.CurrentProfileUseCase
import app.usecase.LibraryUseCase
import app.usecase.PermissionUseCase
import app.usecase.LoginUseCase
import app.usecase.SettingsUseCase2
import app.usecase.ShopUseCase
import app.usecase.TowerConnectUseCase
import app.usecase.WidgetUseCase
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemMyPlaylist
import jp.alvono.recmusic.model.Profile
import jp.alvono.recmusic.model.SchemeTransition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LibraryViewModel(
    private val libraryUseCase: LibraryUseCase,
    val settingUseCase: SettingsUseCase2,
    val loginUseCase: LoginUseCase,
    val shopUseCase: ShopUseCase,
    private val widgetUseCase: WidgetUseCase,
    val apiErrorHandler: ApiErrorHandler,
    val permissionUseCase: PermissionUseCase,
    val userProfileUseCase: CurrentProfileUseCase,
    private val towerConnectUseCase: TowerConnectUseCase,
    _schemeTransitionList: List<SchemeTransition>
) : ViewModel() {

    /**
     * Callers supply only the scheme transition list, and the implementation provides every other
     * constructor dependency.
     */
    interface Factory {
        fun create(schemeTransitionList: List<SchemeTransition>): LibraryViewModel
    }

    companion object

    val schemeTransitionList by SchemeTransitionList(_schemeTransitionList)

    private val myPlaylistsMutable = MutableLiveData<List<ItemMyPlaylist.Library>>()
    val myPlaylists: LiveData<List<ItemMyPlaylist.Library>> = myPlaylistsMutable

    val isLoadingMutable = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = isLoadingMutable

    private val isRefreshingMutable = MutableLiveData<Boolean>()
    val isRefreshing: LiveData<Boolean> = isRefreshingMutable

    private val eventQueueMutable: MutableLiveData<Event<Unit>> = EventFactory.create()
    val eventQueue: LiveData<Event<Unit>> = eventQueueMutable

    private val shareEventMutable: MutableLiveData<Event<Unit>> = EventFactory.create()
    val shareEvent: LiveData<Event<Unit>> = shareEventMutable

    private val deleteEventMutable: MutableLiveData<Event<Unit>> = EventFactory.create()
    val deleteEvent: LiveData<Event<Unit>> = deleteEventMutable

    private val renameEventMutable: MutableLiveData<Event<Unit>> = EventFactory.create()
    val renameEvent: LiveData<Event<Unit>> = renameEventMutable

    /**
     * Unlike the Unit events above, this event carries a Long payload.
     */
    private val createEventMutable = EventFactory.create<Long>()
    val createEvent: LiveData<Event<Long>> = createEventMutable

    val profileMutable = MutableLiveData<Profile>()
    val profile: LiveData<Profile> = profileMutable
    private val profileEventMutable = EventFactory.create<Profile>()
    val profileEvent: LiveData<Event<Profile>> = profileEventMutable

    /**
     * Receives updates from myPlaylists through the MediatorListObserver added in init, which is
     * given the value 6.
     */
    val playlistsMediator = MediatorLiveData<Boolean>()

    /** The create event's argument: the stored store-account link status (0 when none is stored). */
    fun createArgument(): Long = towerConnectUseCase.repository.getLastPushId() ?: 0L

    /**
     * Read once at construction, so it changes later only if something sets it.
     */
    val loginState = MutableLiveData<Boolean>().also {
        it.value = loginUseCase.isLoggedIn()
    }

    /**
     * Granting permission only queues a sync; it does not run one here.
     */
    val permissionListener = object : PermissionUseCase.PermissionGrantListener {
        override fun onPermissionGranted() {
            libraryUseCase.enqueueSyncLibrary()
        }
    }

    private val stateChangeListener = object : LibraryUseCase.LibraryListener {
        override fun onLibraryChanged() {
            // Switches to Main because fetchMyPlaylist sets LiveData.value directly, which is
            // allowed only on the main thread.
            viewModelScope.launch(Dispatchers.Main) {
                fetchMyPlaylist(isRefresh = true)
            }
        }
    }

    init {
        playlistsMediator.addSource(
            myPlaylists, MediatorListObserver(playlistsMediator, 6)
        )
        // Pairs with the removal in onCleared. Without that removal, the use case would keep
        // holding this view model after it is cleared.
        libraryUseCase.listeners.add(stateChangeListener)
    }

    override fun onCleared() {
        libraryUseCase.listeners.remove(stateChangeListener)
        super.onCleared()
    }

    /**
     * With isRefresh true, the refreshing flag goes up at once. Either outcome sets it false, so a
     * plain fetch also writes false when its result arrives.
     */
    fun fetchMyPlaylist(isRefresh: Boolean) {
        if (isRefresh) {
            isRefreshingMutable.value = true
        }
        viewModelScope.launch {
            // Only the use case call runs on IO. viewModelScope resumes on Main, so the LiveData
            // writes below are allowed.
            val result = withContext(Dispatchers.IO) {
                libraryUseCase.invokeMyPlaylistList(isRefresh)
            }
            when (result) {
                is Result.Success -> {
                    // The widget update is requested before the new list is published.
                    widgetUseCase.updateMyPlaylist()
                    myPlaylistsMutable.value = result.value
                    isRefreshingMutable.value = false
                }
                is Result.Failure -> {
                    isRefreshingMutable.value = false
                    val e = result.exception
                    // Only HTTP failures reach the error handler. Other exceptions just end the
                    // refresh with no message.
                    if (e is HttpResponseException) {
                        apiErrorHandler.requestShowApiError(e.errorCode)
                    }
                }
            }
        }
    }
}
