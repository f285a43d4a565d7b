/*
 * Adds the given musics to a playlist through the detail repository and turns the response into a
 * playlist detail. It then saves a local copy whose image is taken from the first music that
 * exists. A failed add is returned at once, so nothing is converted or saved in that case.
 */
package app.usecase

import app.result.Result
import jp.alvono.recmusic.data.api.response.toMyPlaylistDetail
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.MyPlaylistDetail

class AddMusicToPlaylistSuspend(
    private val libraryUseCase: LibraryUseCase,
    private val playlistId: Long,
    private val musics: List<ItemMusic>,
) {

    suspend operator fun invoke(): Result<MyPlaylistDetail.Default> {
        val added = libraryUseCase
            .myPlaylistDetailRepository
            .addMusicToMyPlaylist(playlistId, musics)
        val response = when (added) {
            is Result.Success -> added.value
            is Result.Failure -> return added
        }
        // The value from getArtists is passed into the response conversion as the artwork path.
        val artworkPath = libraryUseCase
            .myPlaylistRepository
            .getArtists()
        val playlist = response.toMyPlaylistDetail(artworkPath)
        // The first existing music provides the playlist image; empty when none has one
        val imageUrl = libraryUseCase
            .toWhetherExist(playlist.musics)
            .firstOrNull { it.exist }
            ?.itemMusic
            ?.imageUrl
            ?: ""
        // Only the locally saved copy carries the derived imageUrl; the returned value is the
        // playlist as converted.
        libraryUseCase.myPlaylistDetailRepository
            .saveMyPlaylistLocally(playlist.copy(imageUrl = imageUrl))
        return Result.Success(playlist)
    }

}
