/*
 * Reloads the playlist list through the library use case, passing true.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.WebViewModel

suspend fun loginProcess(viewModel: WebViewModel) {
    viewModel.libraryUseCase.invokeMyPlaylistList(true)
}
