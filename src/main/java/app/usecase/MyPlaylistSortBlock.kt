/*
 * Collects the ids of the given playlists in list order and sends them to the repository's
 * removeMusicItems. On success it maps the response back to playlists and may notify library
 * listeners.
 */
package app.usecase

import jp.alvono.recmusic.data.api.response.MyPlaylistResponse
import jp.alvono.recmusic.data.api.response.toMyPlaylistList
import jp.alvono.recmusic.model.ItemMyPlaylist
import logging.Logger
import app.result.Result

class MyPlaylistSortBlock(
    private val libraryUseCase: LibraryUseCase,
    private val playlists: List<ItemMyPlaylist>,
    private val notifyListeners: Boolean
) {

    suspend operator fun invoke(): app.result.Result<List<ItemMyPlaylist>> {
        val ids = playlists.map { it.myPlaylistId }
        val result: app.result.Result<MyPlaylistResponse.MyPlaylistListResponse> = libraryUseCase.myPlaylistDetailRepository.removeMusicItems(ids)

        if (result is app.result.Result.Success) {
            Logger.appLogger.log("$result")

            // Listeners are told only after a successful call, and only when notifyListeners is
            // true.
            if (notifyListeners) {
                libraryUseCase.listeners.forEach { it.onLibraryChanged() }
            }

            return app.result.Result.Success(result.value.toMyPlaylistList())
        }
        // Any result that is not Success is cast to Failure and returned.
        return result as app.result.Result.Failure
    }
}
