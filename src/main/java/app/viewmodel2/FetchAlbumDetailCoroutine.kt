/*
 * Loads an album's detail by id on the IO dispatcher and merges it into the view model's UI state.
 * The current sound quality picks the high or the normal play time and data size, and each value
 * becomes a display string. On success the detail is also passed to schemeTransitions.retryUpdate.
 * On failure loading is cleared, and an HTTP error shows the API error with a retry action.
 */
package app.viewmodel2

import app.result.Result

import app.dialog.AppActions.retryUpdate
import app.net.StringUtils
import app.usecase.FileInfoUseCase
import app.settings.AudioBitrate
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun fetchAlbumDetailCoroutine(viewModel: AlbumDetailViewModel) {
    when (val result = withContext(Dispatchers.IO) {
        viewModel.albumUseCase.invokeAlbumDetail(viewModel.initData.itemAlbum.albumId)
    }) {
        is Result.Success -> {
            val data = result.value
            // QUALITY_HIGH selects the high fields, and any other quality falls back to the normal
            // ones.
            val playTime = when (viewModel.uiStateFlow.value.soundQuality) {
                AudioBitrate.QUALITY_HIGH -> data.playTimeHigh
                else -> data.playTimeNormal
            }
            val dataSize = when (viewModel.uiStateFlow.value.soundQuality) {
                AudioBitrate.QUALITY_HIGH -> data.dataSizeHigh
                else -> data.dataSizeNormal
            }
            viewModel.uiState.update { uiState ->
                uiState.copy(
                    albumDetail = data,
                    relatedPlaylists = data.relatedPlaylistsNextId to data.relatedPlaylists,
                    relatedPlaylistCount = data.relatedPlaylistCount,
                    relatedUserPlaylists = data.relatedUserPlaylistsNextId to data.relatedUserPlaylists,
                    relatedUserPlaylistCount = data.relatedUserPlaylistCount,
                    duration = when {
                        // Zero is formatted like any other value, and only a negative value shows
                        // the disabled string resource; the same rule applies to dataSize below.
                        playTime >= 0 -> StringUtils.formatPlayTime(playTime)
                        else -> viewModel.logger.getString(R.string.musics_duration_disable)
                    },
                    showDuration = data.musicListGroupByDiscNoMap.values.flatten()
                        .all { it.playTimeHigh > 0 && it.playTimeNormal > 0 },
                    dataSize = when {
                        dataSize >= 0 -> FileInfoUseCase.formatFileSize(viewModel.fileInfoUseCase, dataSize)
                        else -> viewModel.logger.getString(R.string.musics_size_disable)
                    },
                    loading = false,
                    isFavorite = data.isFavorite
                )
            }
            viewModel.schemeTransitions.retryUpdate(AlbumDetailViewModel.AlbumDetailAction.UpdateAlbumDetail(data))
        }

        is Result.Failure -> {
            viewModel.uiState.update { uiState ->
                uiState.copy(
                    loading = false
                )
            }
            if (result.exception is HttpResponseException) {
                viewModel.apiErrorHandler.requestShowApiError(result.exception.errorCode, {
                    // The retry callback sends the Play action, not UpdateAlbumDetail.
                    viewModel.schemeTransitions.retryUpdate(AlbumDetailViewModel.AlbumDetailAction.Play)
                })
            }
        }
    }
}
