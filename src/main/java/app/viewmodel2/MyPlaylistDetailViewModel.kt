/*
 * Holds a my-playlist detail screen's state, seeded from initial data and kept registered with the
 * library use case for change notifications until cleared. The detail and profile LiveData feed a
 * mediator chain that the screen observes, and toggleFavorite drives the favorite flag's outputs.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory
import app.repository.StateSourceCallback
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.repository.ResourceProviderImpl as ResourceHelper
import app.ui2.SwitchingObserver
import app.usecase.LibraryUseCase
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.Profile

class MyPlaylistDetailViewModel(
        libraryUseCase: LibraryUseCase,
        val apiErrorHandler: ApiErrorHandler,
        resourceProvider: AndroidResourceProvider,
        val initData: MyPlaylistDetail.Default
) : ViewModel() {

    val libraryUseCase = libraryUseCase
    val resourceHelper: ResourceHelper = resourceProvider

    val detail = MutableLiveData<MyPlaylistDetail.Mixed>()
    /**
     * detailLive, profileLive and enabledLive are the same objects as the fields they name, not
     * copies.
     */
    var detailLive = detail
    val profile = MutableLiveData<Profile>()
    val profileLive = profile

    @JvmField val initLive = MediatorLiveData<MyPlaylistDetail>().apply {
        addSource(detail, StateSourceCallback(this, 7))
    }
    /** The detail on screen (the screen's handlers read and observe it). */
    val playlistDetail = initLive
    val detailLiveData = MediatorLiveData<Any?>().apply {
        addSource(initLive, SwitchingObserver(9, this@MyPlaylistDetailViewModel, this))
    }

    val isLoading = MutableLiveData<Boolean>()

    private val toggleEvents: MutableLiveData<Event<Boolean>> = EventFactory.create()
    val toggleState: MutableLiveData<Boolean> = EventFactory.createLiveData()
    val toggled get() = toggleState

    val enabled = MutableLiveData<Boolean>().apply {
        value = true
    }
    val enabledLive = enabled

    val messageEvents: MutableLiveData<Event<Unit>> = EventFactory.create()
    val messages get() = messageEvents

    private var favorite = false

    private val stateChangeListener = MyPlaylistChangeHandler(this)

    /**
     * The initial data goes straight into initLive rather than through detail.
     */
    init {
        initLive.value = initData
        profileLive.value = initData.profile
        libraryUseCase.listeners.add(stateChangeListener)
    }

    /**
     * Unregisters the listener added in init so the use case stops calling this cleared view
     * model.
     */
    override fun onCleared() {
        libraryUseCase.listeners.remove(stateChangeListener)
        super.onCleared()
    }

    /**
     * Each call flips favorite, e.g. false gives event true, toggleState true, enabled false, then
     * favorite true; enabled always ends as the opposite of favorite.
     */
    fun toggleFavorite() {
        toggleEvents.value = Event(!favorite)
        toggleState.value = !favorite
        enabled.value = favorite
        favorite = !favorite
    }

    interface Factory {
        fun create(initData: MyPlaylistDetail.Default): MyPlaylistDetailViewModel
    }
}
