/*
 * Fetches an album's details with a protection value and loads the artist list on the IO
 * dispatcher. On success it builds the album's track list from both; a failed album request is
 * returned as it is.
 */
package app.usecase

import logging.Logger
import app.result.Result
import jp.alvono.recmusic.data.api.response.toAlbumMusicList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlayStartAlbumTracksAction(
    private val playUseCase: PlayUseCase,
    private val albumId: Long,
    private val protectionValue: String
) {
    // The artist list is read whether or not the album request succeeded.
    suspend operator fun invoke() = playUseCase.playRepository
        .fetchAlbumDetail(albumId, protectionValue).let { result ->
            val artists = withContext(Dispatchers.IO) { playUseCase.libraryRepository.getArtists() }
            when (result) {
                is Result.Success -> {
                    // Only successful album responses are written to the crash log.
                    Logger.crashLogger.log(result.toString())
                    Result.Success(
                        result.value.toAlbumMusicList(
                            artists
                        )
                    )
                }
                is Result.Failure -> result
            }
        }
}
