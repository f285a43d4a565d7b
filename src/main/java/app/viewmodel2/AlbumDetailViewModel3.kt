/*
 * Holds the state of an album detail screen that starts from one given offline album. On creation
 * the constructor data is published at once: the detail LiveData gets the album, the duration text
 * its formatted total play time, and visibility is set true, and only then does a coroutine in
 * viewModelScope start loading. mediatorData follows offlineDetail through MediatorDetailObserver.
 * Session checks go to the login use case, and the nested Factory builds one instance per offline
 * album.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.common.EventFactory
import app.net.StringUtils
import app.repository.MediatorDetailObserver
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.repository.ResourceProviderImpl as ResourceHelper
import app.result.Result
import app.usecase.LoginUseCase
import app.usecase.OfflineUseCase
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.AlbumDetail
import kotlinx.coroutines.launch

class AlbumDetailViewModel3(
    val offlineUseCase: OfflineUseCase,
    private val loginUseCase: LoginUseCase,
    repository: AndroidResourceProvider,
    val apiErrorHandler: ApiErrorHandler,
    offlineData: AlbumDetail.Offline
) : ViewModel() {
    val repository: ResourceHelper = repository
    val offlineData = offlineData

    val _offlineDetail = MutableLiveData<AlbumDetail.Offline>()
    val offlineDetail: LiveData<AlbumDetail.Offline> get() = _offlineDetail

    val _durationText = MutableLiveData<String>()
    val durationText: LiveData<String> get() = _durationText

    internal val _event = MutableLiveData<Event<Unit>>()
    val event: LiveData<Event<Unit>> get() = _event

    val mediatorData = MediatorLiveData<Boolean>()

    internal val _visible = MutableLiveData<Boolean>()

    internal val _enabled = MutableLiveData<Boolean>()
    val enabled = _enabled

    init {
        // As a MediatorLiveData, mediatorData only receives offlineDetail values while it has
        // active observers itself.
        mediatorData.addSource(offlineDetail, MediatorDetailObserver(mediatorData, 8))
        _offlineDetail.value = offlineData
        // Formatted from the same offline data as the detail value, so both first values agree.
        _durationText.value = StringUtils.formatPlayTime(offlineData.totalDuration)
        _visible.value = true
        // The album detail is loaded after the initial value, so the screen shows the given data
        // first and is replaced on success; failure keeps the first value.
        viewModelScope.launch { fetchAlbumDetail() }
    }

    /**
     * A second event stream built by EventFactory, separate from _event and not driven by any code
     * in this class.
     */
    private val _event2 = EventFactory.newEventLiveData<Unit>()
    val event2 get() = _event2

    /** Logged in, else the login dialog is shown (as the other detail screens' view models do). */
    fun isLoggedIn(): Boolean {
        // Returns the login use case's session result as is; no LiveData here changes.
        return loginUseCase.handleSessionState()
    }

    /**
     * Only the offline album varies per instance; the other constructor arguments are supplied
     * elsewhere.
     */
    interface Factory {
        fun create(offlineData: AlbumDetail.Offline): AlbumDetailViewModel3
    }
}
