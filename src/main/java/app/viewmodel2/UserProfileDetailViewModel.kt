/*
 * Holds a user profile screen's state, starting from the profile passed in. It exposes read-only
 * LiveData over internal mutable fields that other code in the module writes. It registers a
 * listener with the library use case on creation and removes it in onCleared. While registered,
 * every library change reloads the profile on the main thread. reloadProfile raises loading and
 * runs fetchUserProfileJob for the initial profile's id.
 */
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
    internal val userProfileUseCase: CurrentProfileUseCase,
    private val libraryUseCase: LibraryUseCase,
    internal val apiErrorHandler: ApiErrorHandler
) : ViewModel() {

    internal val mutableUsers = MutableLiveData<List<ItemPlaylist.User>>()
    val users: LiveData<List<ItemPlaylist.User>> get() = mutableUsers
    internal val mutableFollowing = MutableLiveData<Boolean>(false)
    val following: LiveData<Boolean> get() = mutableFollowing
    /**
     * Seeded with initData, so profileLiveData has a value before any reload.
     */
    internal val mutableProfile = MutableLiveData<Profile>(initData)
    val profileLiveData: LiveData<Profile> get() = mutableProfile
    internal val mutableUpdatedProfile = MutableLiveData<Profile>()
    val updatedProfile: LiveData<Profile> get() = mutableUpdatedProfile
    private val _profileEvent = EventFactory.create<Profile>()
    val profileEvent: LiveData<Event<Profile>> get() = _profileEvent
    /** The profile header binding's click posts the profile here (the same event). */
    @JvmField val mutableProfileEvent = _profileEvent
    /**
     * Holds 0L until some other code writes a real id.
     */
    internal val mutableUserId = MutableLiveData<Long>(0L)
    val userId: LiveData<Long> get() = mutableUserId
    private val _refreshEvent = EventFactory.create<Unit>()
    val refreshEvent: LiveData<Event<Unit>> get() = _refreshEvent
    internal val mutableSignal = MutableLiveData<Boolean>()
    val signal: LiveData<Boolean> get() = mutableSignal
    internal val mutableLiked = MutableLiveData<Boolean>(false)
    val liked: LiveData<Boolean> get() = mutableLiked
    internal val mutableFollowed = MutableLiveData<Boolean>(false)
    val followed: LiveData<Boolean> get() = mutableFollowed
    val mutableMessageEvent = EventFactory.create<Unit>()
    val messageEvent: LiveData<Event<Unit>> get() = mutableMessageEvent
    internal val mutableErrorEvent = EventFactory.create<Unit>()
    val errorEvent: LiveData<Event<Unit>> get() = mutableErrorEvent
    val loading = MutableLiveData<Boolean>()

    // Reloads the profile on the main thread whenever the user's playlists change.
    private val stateChangeListener = object : LibraryUseCase.LibraryListener {
        override fun onLibraryChanged() {
            viewModelScope.launch(Dispatchers.Main) {
                reloadProfile()
            }
        }
    }

    init {
        // Paired with the removal in onCleared. Without that removal, the use case would keep
        // calling into this view model after it is cleared.
        libraryUseCase.listeners.add(stateChangeListener)
    }

    /**
     * Always fetches by the initial profile id (fetchUserProfileJob posts the result).
     */
    fun reloadProfile() {
        // Reads the id from initData, not from mutableProfile, so reloads keep targeting the first
        // profile whatever the profile LiveData later holds.
        val id = initData.id
        // Set on the calling thread before the launch. Nothing in this method sets it back to
        // false.
        loading.value = true
        viewModelScope.launch {
            fetchUserProfileJob(id)
        }
    }

    override fun onCleared() {
        // Removed before super.onCleared, so no later library change launches a reload from this
        // view model.
        libraryUseCase.listeners.remove(stateChangeListener)
        super.onCleared()
    }

    fun isFollowed(): Boolean {
        // Checks only the initial profile's id, so the result does not follow later changes to
        // profileLiveData.
        return userProfileUseCase.matchesProfileId(initData.id)
    }

    @AssistedFactory
    interface Factory {
        fun create(profile: Profile): UserProfileDetailViewModel
    }
}
