/*
 * Loads a playlist's detail for a PlaylistDetailViewModel and writes the outcome into its uiState
 * flow and its imageUrlsState events. On success the detail and the values derived from it replace
 * the matching state fields, and then an update event is sent. On an HttpResponseException either
 * an API error is requested or, for one error code, the playlist is marked private and its
 * favorite flag is fetched. Other failures leave state untouched.
 */
package app.viewmodel2

import app.dialog.AppActions.retryUpdate
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.result.Result
import app.settings.AudioBitrate
import app.net.StringUtils
import app.usecase.FileInfoUseCase

/**
 * [PlaylistDetailViewModel.playlistDetailInMemory] のコルーチンロジックを保持するクラス.
 */
internal class PlaylistDetailInMemoryLoader(
    private val viewModel: PlaylistDetailViewModel,
) {
    suspend fun load() {
        when (val result = viewModel.playlistUseCase.getPlaylistDetail(viewModel.playlistDetail.id)) {
            is Result.Success -> {
                val playlistDetail = result.data
                // The data size follows the current quality setting. QUALITY_HIGH picks
                // dataSizeHigh, and any other value picks dataSizeNormal.
                val soundQuality = if (viewModel.uiState.value.soundQuality == AudioBitrate.QUALITY_HIGH) {
                    playlistDetail.dataSizeHigh
                } else {
                    playlistDetail.dataSizeNormal
                }
                // The copy is applied atomically to the latest state. showDuration is true only if
                // every cloud track has positive high and normal play times. For example, one
                // cloud track with playTimeHigh 0 hides the duration. With no cloud tracks, all()
                // returns true. isUserEmpty follows from whether the profile is empty.
                viewModel.uiState.update { currentState ->
                    currentState.copy(
                        playlistDetail = playlistDetail,
                        duration = StringUtils.formatPlayTime(playlistDetail.playTimeNormal.toLong()),
                        showDuration = playlistDetail.musics.filterIsInstance<ItemMusic.Cloud>()
                            .all { it.playTimeHigh > 0L && it.playTimeNormal > 0L },
                        imageUrls = viewModel.getImageUrls(playlistDetail),
                        dataSize = FileInfoUseCase.formatFileSize(viewModel.fileInfoUseCase, soundQuality),
                        profile = playlistDetail.profile,
                        isUserEmpty = playlistDetail.profile.isEmpty(),
                        isFavorite = playlistDetail.isFavorite
                    )
                }
                // The event is sent after the state update, so uiState already holds the new
                // detail when observers receive it.
                viewModel.imageUrlsState.retryUpdate(PlaylistDetailViewModel.PlaylistDetailEvent.UpdatePlaylistDetailEvent(playlistDetail))
            }
            is Result.Failure -> {
                val exception = result.exception as? HttpResponseException
                if (exception != null) {
                    if (exception.errorCode != -240) {
                        // The error handler receives a callback that sends DismissPlaylistEvent.
                        // When it runs depends on the handler.
                        viewModel.apiErrorHandler.requestShowApiError(exception.errorCode, {
                            viewModel.imageUrlsState.retryUpdate(PlaylistDetailViewModel.PlaylistDetailEvent.DismissPlaylistEvent)
                        })
                    } else {
                        // エラーコード -240 の場合はお気に入り状態を取得して反映する
                        var prev: PlaylistDetailViewModel.PlaylistDetailUiState
                        var isFavorite: Boolean
                        // This is a compare-and-set retry loop. Each attempt reads the state, runs
                        // the favorite lookup on the IO dispatcher and tries to store the copy. If
                        // uiState changed during the lookup, the whole attempt repeats, so
                        // concurrent updates to other fields are kept. A failed lookup counts as
                        // not favorite.
                        do {
                            prev = viewModel.uiState.value
                            isFavorite = when (val favoriteResult =
                                withContext<Result<Boolean>>(Dispatchers.IO) {
                                    viewModel.favoriteUseCase.favoriteRepository.observeVideo(viewModel.playlistDetail.id)
                                }) {
                                is Result.Success -> favoriteResult.data
                                is Result.Failure -> false
                            }
                        } while (!viewModel.uiState.compareAndSet(
                                prev,
                                prev.copy(isPrivatePlaylist = true, isFavoriteVisible = isFavorite)
                            )
                        )
                        // OpenPlaylistEvent is sent only once the private and favorite-visibility
                        // flags have been stored.
                        viewModel.imageUrlsState.retryUpdate(PlaylistDetailViewModel.PlaylistDetailEvent.OpenPlaylistEvent)
                    }
                }
            }
        }
    }
}
