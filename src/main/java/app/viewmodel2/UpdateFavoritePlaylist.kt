/*
 * Toggles a playlist's favorite state through the favorite use case and mirrors the outcome in
 * PlaylistDetailViewModel's UI state. The use-case call runs on the IO dispatcher; afterwards both
 * outcomes send FavoritePlaylistEvent through imageUrlsState.retryUpdate and clear loading.
 * Success also flips detail.isFavorite and publishes update events.
 */
package app.viewmodel2

import app.result.Result
import app.viewmodel2.PlaylistDetailViewModel.PlaylistDetailEvent
import app.dialog.AppActions.retryUpdate
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.PlaylistDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun PlaylistDetailViewModel.updateFavoritePlaylist(
    detail: PlaylistDetail,
    isMasterList: Boolean
) {
    val result = withContext(Dispatchers.IO) {
        // User playlists take the user-specific call only when isMasterList is true; all others
        // use the general call.
        if (isMasterList && detail is PlaylistDetail.User) {
            favoriteUseCase.updateFavoriteUserPlaylist(detail)
        } else {
            favoriteUseCase.updateFavoritePlaylist(detail)
        }
    }
    when (result) {
        is Result.Success<*> -> {
            imageUrlsState.retryUpdate(
                PlaylistDetailEvent.FavoritePlaylistEvent(detail)
            )

            // The flag is flipped on the passed object itself, and only after success, so the
            // copied state sees the new value.
            detail.isFavorite = !detail.isFavorite
            uiState.update {
                it.copy(
                    playlistDetail = detail,
                    loading = false,
                    profile = detail.profile,
                    isUserEmpty = detail.profile.isEmpty(),
                    isFavorite = detail.isFavorite
                )
            }

            imageUrlsState.retryUpdate(
                PlaylistDetailEvent.UpdatePlaylistDetailEvent(detail)
            )
            // A reload is requested only when the playlist has just become a favorite.
            if (detail.isFavorite) {
                imageUrlsState.retryUpdate(
                    PlaylistDetailEvent.ReloadPlaylistEvent
                )
            }
        }
        is Result.Failure -> {
            imageUrlsState.retryUpdate(
                PlaylistDetailEvent.FavoritePlaylistEvent(detail)
            )
            uiState.update {
                it.copy(loading = false)
            }
            val error = result.exception as? HttpResponseException
            error?.let {
                apiErrorHandler.requestShowApiError(error.errorCode)
            }
        }
    }
}
