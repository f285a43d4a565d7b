/*
 * Loads recommended artists, debug-logs the whole result on success, and maps each playlist in the
 * response to an item playlist.
 */
package app.usecase

import logging.Logger
import jp.alvono.recmusic.data.api.response.toItemPlaylist

class FetchRecommendArtistPlaylist(
    val useCase: PlaylistUseCase,
) {
    suspend operator fun invoke() = useCase.playlistRepository
        .getRecommendArtists()
        .let { result -> result.onSuccess { Logger.appLogger.debug(result.toString()) } }
        .mapSuccess { response -> response.playlistList.map { it.toItemPlaylist() } }
}
