package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result
import app.common.SchemeTransitionList
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.repository.ResourceProviderImpl as ResourceHelper
import app.settings.AudioBitrate
import app.usecase.AlbumUseCase
import app.usecase.FavoriteUseCase
import app.usecase.FileInfoUseCase
import app.usecase.InAppReviewUseCase
import app.usecase.SettingsUseCase2
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.SchemeTransition
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AlbumDetailViewModel @AssistedInject constructor(
    val albumUseCase: AlbumUseCase,
    val favoriteUseCase: FavoriteUseCase,
    settingUseCase: SettingsUseCase2,
    val inAppReviewUseCase: InAppReviewUseCase,
    val apiErrorHandler: ApiErrorHandler,
    resourceProvider: AndroidResourceProvider?,
    val fileInfoUseCase: FileInfoUseCase,
    @Assisted val initData: AlbumDetail.Cloud,
    @Assisted _schemeTransitionList: List<SchemeTransition>,
) : ViewModel() {

    val logger: ResourceHelper? = resourceProvider

    private val _uiState = MutableStateFlow(
        AlbumDetailUiState(
            albumDetail = initData,
            isFavorite = initData.isFavorite()
        )
    )
    val uiStateFlow = _uiState.asStateFlow()

    private val _schemeTransitions = MutableStateFlow<List<SchemeTransition>>(listOf())
    val schemeTransitionsFlow = _schemeTransitions.asStateFlow()
    val schemeTransitionListState = SchemeTransitionList(_schemeTransitionList)
    val schemeTransitionList: List<SchemeTransition> by schemeTransitionListState

    init {
        // Only a successful settings read changes soundQuality; any other result keeps the
        // default.
        when (val result = settingUseCase.getDisplaySettings()) {
            is Result.Success -> _uiState.update { it.copy(soundQuality = result.value) }
            else -> {
            }
        }
        _uiState.update { it.copy(loading = true) }
        viewModelScope.launch {
            fetchAlbumDetail()
        }
    }

    private suspend fun fetchAlbumDetail() {
        // Without an albumDetailId nothing can be fetched, so the initial album is shown without
        // duration or size and loading ends.
        val data = initData.albumDetailId ?: run {
            _uiState.update {
                it.copy(
                    albumDetail = initData,
                    showDuration = false,
                    dataSize = "",
                    loading = false
                )
            }
            return
        }
        _uiState.update {
            it.copy(loading = true)
        }
        // Both branches clear loading, so the spinner set in init always stops once the request
        // completes.
        albumUseCase.getDetail(data)
            .onSuccess { info ->
                val res = initData.update(info)
                val sortedSchemeTransitionList =
                    SchemeTransitionList(info.sortedMusic.scheme?.schemeTransition ?: arrayListOf())
                // The loaded track order replaces the transitions given at construction; a missing
                // scheme yields an empty list.
                schemeTransitionListState.setValue(sortedSchemeTransitionList.value)
                val duration = info.getDuration(res.isFullyDownload)
                // A null or zero duration hides the duration text.
                val showDuration = (duration ?: 0) > 0

                // Size is summed only for pickup albums; tracks without a size count as 0, so an
                // album with no sized tracks shows 0 bytes formatted.
                val dataSize = if (!res.isPickup) {
                    "-"
                } else {
                    val bytes = res.sortedSong?.sumOf { it.albumMusic?.getFileSize() ?: 0L } ?: 0L
                    val sizeResult = fileInfoUseCase.getFormattedSize(bytes)
                    when (sizeResult) {
                        is Result.Success -> sizeResult.value
                        else -> "0 B"
                    }

                }
                _uiState.update {
                    it.copy(
                        albumDetail = res,
                        showDuration = showDuration,
                        duration = duration.toTextDuration(),
                        dataSize = dataSize,
                        loading = false
                    )
                }

            }.onFailure { ex ->
                val errorHandleResult = apiErrorHandler.handle(ex)
                // On failure the related lists and sound quality reset to defaults, dropping any
                // quality loaded from settings in init.
                _uiState.update {
                    it.copy(
                        dataSize = "-",
                        loading = false,
                        showDuration = false,
                        relatedPlaylists = Pair(-1L, listOf()),
                        relatedPlaylistCount = 0,
                        relatedUserPlaylists = Pair(-1L, listOf()),
                        relatedUserPlaylistCount = 0,
                        soundQuality = AudioBitrate.QUALITY_NORMAL,
                    )
                }
            }
    }

    /**
     * Actions the album detail screen can send to this view model.
     */
    interface AlbumDetailAction {
        object Play : AlbumDetailAction
        object Refresh : AlbumDetailAction
        data class FavoriteAlbum(val albumDetail: AlbumDetail.Cloud) : AlbumDetailAction
        object Dismiss : AlbumDetailAction
        data class TroLink(val link: String) : AlbumDetailAction
        data class UpdateAlbumDetail(val albumDetail: AlbumDetail.Cloud) : AlbumDetailAction
    }

    /**
     * Supplies the album and transitions at creation, in that order, as the assisted parameters.
     */
    @AssistedFactory
    interface AlbumDetailViewModelFactory {
        fun create(
            album: AlbumDetail.Cloud,
            schemeTransitions: List<SchemeTransition>
        ): AlbumDetailViewModel
    }

    /**
     * A -1 key in the related playlist pairs marks lists that were never loaded.
     */
    data class AlbumDetailUiState(
        val albumDetail: AlbumDetail.Cloud = AlbumDetail.Cloud.EMPTY,
        val relatedPlaylists: Pair<Long, List<ItemPlaylist.Playlist>> = Pair(-1L, listOf()),
        val relatedPlaylistCount: Int = 0,
        val relatedUserPlaylists: Pair<Long, List<ItemPlaylist.User>> = Pair(-1L, listOf()),
        val relatedUserPlaylistCount: Int = 0,
        val soundQuality: AudioBitrate = AudioBitrate.QUALITY_NORMAL,
        val duration: String = "",
        val showDuration: Boolean = false,
        val dataSize: String = "",
        val loading: Boolean = false,
        val isFavorite: Boolean = false,
    )

    companion object
}
