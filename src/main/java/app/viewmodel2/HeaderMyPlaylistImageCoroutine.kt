/*
 * Saves a playlist's detail: run copies the given playlist with its current image URL and passes
 * the copy to the update action on the IO dispatcher.
 */
package app.viewmodel2

import app.usecase.UpdateMyPlaylistDetailAction
import jp.alvono.recmusic.model.MyPlaylistDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HeaderMyPlaylistImageCoroutine(private val parent: MyPlaylistDetailViewModel4, private val playlist: MyPlaylistDetail.Default) {

    suspend fun run() {
        val copy = playlist.copy(imageUrl = playlist.imageUrl)
        withContext(Dispatchers.IO) {
            UpdateMyPlaylistDetailAction(parent.libraryUseCase, copy)()
        }

    }
}
