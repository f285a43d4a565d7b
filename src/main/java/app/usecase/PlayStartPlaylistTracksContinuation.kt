/*
 * Fetches a playlist's detail by id and source through playRepository. On success it logs the
 * response and converts it with toPlaylistMusicList, using libraryRepository.getArtists(). A
 * failure result passes through unchanged.
 */
package app.usecase

import app.result.Result
import jp.alvono.recmusic.data.api.response.toPlaylistMusicList
import jp.alvono.recmusic.model.PlaylistDetail
import logging.Logger

class PlayStartPlaylistTracksContinuation(
  private val owner: PlayUseCase,
  private val playlistId: Long,
  private val source: String,
) {
  suspend operator fun invoke(): Result<PlaylistDetail> {
    // Requests the playlist detail.
    val response = owner.playRepository.fetchPlaylistDetail(playlistId, source)
    // Runs before the response is checked, so it is also called when the fetch failed.
    val musicList = owner.libraryRepository.getArtists()
    return when (response) {
      is Result.Success -> {
        Logger.debug(response.toString())
        // Success holds a PlaylistDetailResponse, converted against the current music list.
        Result.Success(response.value.toPlaylistMusicList(musicList))
      }
      is Result.Failure -> response
    }
  }
}
