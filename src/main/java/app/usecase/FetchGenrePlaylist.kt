/*
 * Loads a theme playlist detail by genre id, debug-logs the whole result on success, and converts
 * the success value to a genre playlist.
 */
package app.usecase

import logging.Logger
import jp.alvono.recmusic.data.api.response.toGenrePlaylist

class FetchGenrePlaylist(
    val useCase: PlaylistUseCase,
    private val genreId: Long
) {
    suspend operator fun invoke() = useCase.playlistRepository
        .getThemePlaylistDetail(genreId)
        .let { result -> result.onSuccess { Logger.appLogger.debug(result.toString()) } }
        .mapSuccess { it.toGenrePlaylist() }
}
