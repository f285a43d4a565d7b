/*
 * Adds to PlaylistUseCase a call that fetches theme playlists from its playlistRepository. On
 * success it logs the result and maps each entry of playlistList to an ItemPlaylist, in order; a
 * Failure passes through unchanged.
 */
package app.usecase

import jp.alvono.recmusic.data.api.response.PlaylistResponse
import jp.alvono.recmusic.data.api.response.toItemPlaylist
import jp.alvono.recmusic.model.ItemPlaylist
import app.result.Result
import logging.Logger

suspend fun PlaylistUseCase.invokeTowerRecordsPlaylist(): Result<List<ItemPlaylist>> =
    when (val result = playlistRepository.getThemePlaylists()) {
        is Result.Success -> {
            Logger.log(result.toString())
            // The cast expects a ThemePlaylistResponseImpl and throws otherwise; an empty
            // playlistList gives Success with an empty list.
            Result.Success((result.value as PlaylistResponse.ThemePlaylistResponseImpl).playlistList.map { response ->
                response.toItemPlaylist()
            })
        }
        is Result.Failure -> result
    }
