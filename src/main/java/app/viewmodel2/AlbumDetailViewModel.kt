/*
 * Holds the state of an album detail screen, seeded from an assisted album and a list of scheme
 * transitions. On construction it copies the display setting into soundQuality, sets loading, then
 * launches fetchAlbumDetailCoroutine in viewModelScope. Screens read state through the read-only
 * uiStateFlow and pending actions through schemeTransitionsFlow, while the mutable flows stay
 * writable from inside the package.
 */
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
    resourceProvider: AndroidResourceProvider,
    val fileInfoUseCase: FileInfoUseCase,
    @Assisted val initData: AlbumDetail.Cloud,
    @Assisted _schemeTransitionList: List<SchemeTransition>,
) : ViewModel() {

    /**
     * This is the same object as resourceProvider, because both import aliases name
     * ResourceProviderImpl.
     */
    val logger: ResourceHelper = resourceProvider

    /**
     * isFavorite starts from initData's own flag, so the first emitted state already shows the
     * album's favorite status before any fetch.
     */
    val uiState = MutableStateFlow(
        AlbumDetailUiState(
            albumDetail = initData,
            isFavorite = initData.isFavorite
        )
    )
    val uiStateFlow = uiState.asStateFlow()

    /**
     * It starts as an empty list, so collectors receive no actions until something assigns a new
     * list.
     */
    val schemeTransitions = MutableStateFlow<List<AlbumDetailAction>>(listOf())
    val schemeTransitionsFlow = schemeTransitions.asStateFlow()
    val schemeTransitionListState = SchemeTransitionList(_schemeTransitionList)
    /**
     * Reads are delegated to schemeTransitionListState, so this property reflects whatever that
     * holder returns.
     */
    val schemeTransitionList: List<SchemeTransition> by schemeTransitionListState

    init {
        // On any non-Success result the default soundQuality of QUALITY_NORMAL is kept.
        when (val result = settingUseCase.getDisplaySettings()) {
            is Result.Success -> uiState.update { it.copy(soundQuality = result.value) }
            else -> {
            }
        }
        // loading is set before the launch, so the state that collectors first see after
        // construction already shows loading.
        uiState.update { it.copy(loading = true) }
        // Running in viewModelScope ties the fetch to this ViewModel and cancels it when the
        // ViewModel is cleared.
        viewModelScope.launch {
            fetchAlbumDetailCoroutine(this@AlbumDetailViewModel)
        }
    }

    interface AlbumDetailAction {
        object Play : AlbumDetailAction
        object Refresh : AlbumDetailAction
        data class FavoriteAlbum(val albumDetail: AlbumDetail.Cloud) : AlbumDetailAction
        object Dismiss : AlbumDetailAction
        data class TroLink(val link: String) : AlbumDetailAction
        data class UpdateAlbumDetail(val albumDetail: AlbumDetail.Cloud) : AlbumDetailAction
    }

    /**
     * Dagger implements create, and album and schemeTransitions fill the two assisted constructor
     * parameters, initData and _schemeTransitionList.
     */
    @AssistedFactory
    interface AlbumDetailViewModelFactory {
        fun create(
            album: AlbumDetail.Cloud,
            schemeTransitions: List<SchemeTransition>
        ): AlbumDetailViewModel
    }

    /**
     * The related playlist pairs default to (-1L, empty list) and their counts to 0, while
     * duration and dataSize start as empty strings.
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
