/*
 * Loads recommended playlists through the playlist use case's repository and maps each response
 * entry to an ItemPlaylist. A Failure is returned unchanged.
 */
package app.usecase

import jp.alvono.recmusic.data.api.response.toItemPlaylist
import jp.alvono.recmusic.model.ItemPlaylist
import logging.Logger
import app.result.Result
import app.result.Result.Failure
import app.result.Result.Success

class RecommendPlaylistLambda(
     private val playlistUseCase: PlaylistUseCase,
) {
    suspend operator fun invoke(): Result<List<ItemPlaylist>>{
        return when (val resultCache = playlistUseCase.playlistRepository.getRecommendPlaylists()) {
            is Failure -> resultCache
            is Success -> {
                // The whole Success result is logged before mapping, and the list keeps the
                // response order.
                Logger.log(resultCache.toString())
                val response = resultCache.value
                val list = response.playlistList.map { it.toItemPlaylist() }
                Success(list)
            }
        }
    }
}
