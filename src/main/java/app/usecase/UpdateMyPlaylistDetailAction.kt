/*
 * Saves the given MyPlaylistDetail.Default locally through the library use case's repository and
 * returns no result.
 */
package app.usecase

import jp.alvono.recmusic.model.MyPlaylistDetail

class UpdateMyPlaylistDetailAction(
    private val libraryUseCase: LibraryUseCase,
    private val playlistDetail: MyPlaylistDetail.Default
) {
    suspend operator fun invoke() {
        libraryUseCase.myPlaylistDetailRepository.saveMyPlaylistLocally(playlistDetail)
    }
}
