package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.usecase.LibraryUseCase
import app.usecase.CurrentProfileUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.Profile
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.common.EventFactory

class UserProfileDetailViewModel @AssistedInject constructor(
    @Assisted val initData: Profile,
    private val userProfileUseCase: CurrentProfileUseCase,
    private val libraryUseCase: LibraryUseCase,
    private val apiErrorHandler: ApiErrorHandler
) : ViewModel() {

    private val _users = MutableLiveData<List<ItemPlaylist.User>>()
    val users: LiveData<List<ItemPlaylist.User>> get() = _users
    private val _following = MutableLiveData<Boolean>(false)
    val following: LiveData<Boolean> get() = _following
    private val _profile = MutableLiveData<Profile>(initData)
    val profileLiveData: LiveData<Profile> get() = _profile
    private val _updatedProfile = MutableLiveData<Profile>()
    val updatedProfile: LiveData<Profile> get() = _updatedProfile
    private val _profileEvent = EventFactory.create<Profile>()
    val profileEvent: LiveData<Event<Profile>> get() = _profileEvent
    private val _userId = MutableLiveData<Long>(0L)
    val userId: LiveData<Long> get() = _userId
    private val _refreshEvent = EventFactory.create<Unit>()
    val refreshEvent: LiveData<Event<Unit>> get() = _refreshEvent
    private val _signal = MutableLiveData<Boolean>()
    val signal: LiveData<Boolean> get() = _signal
    private val _liked = MutableLiveData<Boolean>(false)
    val liked: LiveData<Boolean> get() = _liked
    private val _followed = MutableLiveData<Boolean>(false)
    val followed: LiveData<Boolean> get() = _followed
    val mutableMessageEvent = EventFactory.create<Unit>()
    val messageEvent: LiveData<Event<Unit>> get() = mutableMessageEvent
    private val _errorEvent = EventFactory.create<Unit>()
    val errorEvent: LiveData<Event<Unit>> get() = _errorEvent
    val loading = MutableLiveData<Boolean>()

    // Reloads the profile on the main thread whenever the user's playlists change.
    private val stateChangeListener = object : LibraryUseCase.LibraryListener {
        override fun onLibraryChanged() {
            // Dispatchers.Main is needed because reloadProfile writes LiveData with value, which
            // must run on the main thread.
            viewModelScope.launch(Dispatchers.Main) {
                reloadProfile()
            }
        }
    }

    init {
        // Registered on a shared use case. It must be removed in onCleared, or the use case keeps
        // this view model alive and reloads it after the screen is gone.
        libraryUseCase.listeners.add(stateChangeListener)
    }

    /**
     * Always fetches by the initial profile id. The result goes to updatedProfile, while
     * profileLiveData keeps initData.
     */
    fun reloadProfile() {
        val id = initData.id
        loading.value = true
        viewModelScope.launch {
            try {
                val profile = userProfileUseCase.fetchProfile(id)
                _updatedProfile.value = profile
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: HttpResponseException) {
                apiErrorHandler.requestShowApiError(e.errorCode, {
                    _refreshEvent.value = Event(Unit)
                })
            }
            // Skipped when the fetch fails with anything other than an HTTP error, which leaves
            // loading true.
            loading.value = false
        }
    }

    override fun onCleared() {
        // Removed before super.onCleared while the listener is still reachable.
        libraryUseCase.listeners.remove(stateChangeListener)
        super.onCleared()
    }

    fun isFollowed(): Boolean {
        return userProfileUseCase.matchesProfileId(initData.id)
    }

    @AssistedFactory
    interface Factory {
        fun create(profile: Profile): UserProfileDetailViewModel
    }
}
