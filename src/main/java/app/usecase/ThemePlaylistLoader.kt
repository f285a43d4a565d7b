/*
 * Loads theme playlists from the use case's repository and converts each entry to a playlist item,
 * passing failures on unchanged.
 */
package app.usecase

import logging.Logger
import app.result.Result
import jp.alvono.recmusic.data.api.response.PlaylistResponse
import jp.alvono.recmusic.data.api.response.toItemPlaylist
import jp.alvono.recmusic.model.ItemPlaylist

class ThemePlaylistLoader(
    val useCase: PlaylistUseCase
) {
    suspend operator fun invoke(): Result<List<ItemPlaylist>> {
        return when (val result = useCase.playlistRepository.getThemePlaylistsAlt()) {
            is Result.Success -> {
                Logger.i(result.toString())
                // The success value must be a theme playlist response, since any other type makes
                // this cast throw.
                Result.Success(
                    (result.value as PlaylistResponse.ThemePlaylistResponseImpl).playlistList.map { it.toItemPlaylist() }
                )
            }
            is Result.Failure -> result
        }
    }
}
