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

    private val _event = MutableLiveData<Event<Unit>>()
    val event: LiveData<Event<Unit>> get() = _event

    val mediatorData = MediatorLiveData<AlbumDetail.Offline>()

    private val _visible = MutableLiveData<Boolean>()

    private val _enabled = MutableLiveData<Boolean>()
    val enabled = _enabled

    init {
        // The source is registered before the first value is set, so the initial offline data
        // reaches mediatorData too.
        mediatorData.addSource(offlineDetail, MediatorDetailObserver(mediatorData, 8))
        _offlineDetail.value = offlineData
        _durationText.value = StringUtils.formatPlayTime(offlineData.totalDuration)
        _visible.value = true
        // The genre is fetched after the initial value, so the screen shows data without genre
        // first and is replaced with a copy carrying genreName on success; failure keeps the first
        // value.
        viewModelScope.launch {
            val offlineGenre = loginUseCase.fetchOfflineGenre()
            if (offlineGenre is Result.Success) {
                // Every field but genreName is taken from the constructor data, so fields added to
                // Offline must be copied here too.
                _offlineDetail.value = AlbumDetail.Offline(
                    albumId = offlineData.albumId,
                    albumArtUrl = offlineData.albumArtUrl,
                    objectId = offlineData.objectId,
                    tracks = offlineData.tracks,
                    albumName = offlineData.albumName,
                    artistName = offlineData.artistName,
                    totalDuration = offlineData.totalDuration,
                    genreName = offlineGenre.value,
                    isLink = offlineData.isLink
                )
            }
        }
    }

    private val _event2 = EventFactory.newEventLiveData()
    val event2 get() = _event2

    /**
     * Builds the model for one offline album.
     */
    interface Factory {
        fun create(offlineData: AlbumDetail.Offline): AlbumDetailViewModel3
    }
}
