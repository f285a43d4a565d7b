/*
 * Holds the fields of one playlist edit and, when invoked, passes them all to the playlist detail
 * repository's editMyPlaylist in one call, returning whatever that call returns.
 */
package app.usecase

import jp.alvono.recmusic.model.ItemMusic

class EditMyPlaylistBlock(
    private val libraryUseCase: LibraryUseCase,
    private val playlistId: Long,
    private val name: String,
    private val description: String,
    private val imageUrl: String,
    private val isPublic: Boolean,
    private val items: List<ItemMusic>,
) {

    /**
     * description is passed as the repository's comment argument and items as musicItems; nothing
     * is checked here first.
     */
    suspend operator fun invoke() =
        libraryUseCase.myPlaylistDetailRepository.editMyPlaylist(
            id = playlistId,
            name = name,
            comment = description,
            imageUrl = imageUrl,
            isPublic = isPublic,
            musicItems = items
        )
}
