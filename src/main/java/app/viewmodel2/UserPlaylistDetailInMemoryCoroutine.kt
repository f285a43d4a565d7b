/*
 * Loads a user playlist's detail into the playlist detail view model's UI state. On success it
 * fills the state from the playlist, then emits UpdatePlaylistDetailEvent through imageUrlsState.
 * An HTTP failure either marks the playlist private, with favorite visibility read from the
 * favorite repository, and emits OpenPlaylistEvent, or shows an API error whose callback emits
 * DismissPlaylistEvent. A failure that is not an HTTP one ends the call with no state change.
 */
package app.viewmodel2

import app.net.StringUtils
import app.result.Result
import app.settings.AudioBitrate
import app.usecase.FileInfoUseCase
import app.dialog.AppActions.retryUpdate
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal class UserPlaylistDetailInMemoryCoroutine(
    private val viewModel: PlaylistDetailViewModel
) {

    suspend fun run() {
        when (val result = viewModel.playlistUseCase.getUserPlaylistDetail(
            viewModel.playlistDetail.id,
            viewModel.playlistDetail.profile.id
        )) {
            is Result.Success -> {
                val userPlaylist = result.value
                // Only QUALITY_HIGH selects the high-bitrate size; every other quality uses the
                // normal size. The duration below always comes from playTimeNormal.
                val dataSize = if (viewModel.uiState.value.soundQuality == AudioBitrate.QUALITY_HIGH) {
                    userPlaylist.dataSizeHigh
                } else {
                    userPlaylist.dataSizeNormal
                }
                // update can run the lambda more than once if another writer changes uiState in
                // between, so getImageUrls may be called repeatedly. showDuration turns false when
                // any cloud track has a non-positive high or normal play time, for example a
                // single track with playTimeNormal 0; tracks that are not cloud tracks are
                // skipped.
                viewModel.uiState.update { oldValue ->
                    oldValue.copy(
                        playlistDetail = userPlaylist,
                        duration = StringUtils.formatPlayTime(userPlaylist.playTimeNormal.toLong()),
                        showDuration = !userPlaylist.musics.filterIsInstance<ItemMusic.Cloud>().any { it.playTimeHigh <= 0 || it.playTimeNormal <= 0 },
                        imageUrls = viewModel.getImageUrls(userPlaylist),
                        dataSize = FileInfoUseCase.formatFileSize(viewModel.fileInfoUseCase, dataSize),
                        profile = userPlaylist.profile,
                        isUserEmpty = userPlaylist.profile.isEmpty(),
                        isFavorite = userPlaylist.isFavorite
                    )
                }
                viewModel.imageUrlsState.retryUpdate(
                    PlaylistDetailViewModel.PlaylistDetailEvent.UpdatePlaylistDetailEvent(
                        userPlaylist
                    )
                )
            }
            is Result.Failure -> {
                val exception = result.exception as? HttpResponseException ?: return
                when (exception.errorCode) {
                    // These error codes mark the playlist as private
                    -260, -261 -> {
                        // Manual compare-and-set loop: if uiState changed between reading oldValue
                        // and writing, the favorite lookup and the copy are redone against the
                        // newer state. This way a concurrent change is never overwritten.
                        while (true) {
                            val oldValue: PlaylistDetailViewModel.PlaylistDetailUiState = viewModel.uiState.value
                            val favoriteResult = withContext(Dispatchers.IO) {
                                viewModel.favoriteUseCase.favoriteRepository.observeArtist(
                                    viewModel.playlistDetail.id
                                )
                            }
                            val isExist = favoriteResult.value
                            if (viewModel.uiState.compareAndSet(
                                    oldValue,
                                    oldValue.copy(
                                        isPrivatePlaylist = true,
                                        isFavoriteVisible = isExist
                                    )
                                )
                            ) {
                                viewModel.imageUrlsState.retryUpdate(PlaylistDetailViewModel.PlaylistDetailEvent.OpenPlaylistEvent)
                                return
                            }
                        }
                    }

                    else -> {
                        viewModel.apiErrorHandler.requestShowApiError(exception.errorCode, {
                            viewModel.imageUrlsState.retryUpdate(PlaylistDetailViewModel.PlaylistDetailEvent.DismissPlaylistEvent)
                        })
                    }
                }
            }
        }
    }
}
