/*
 * Fetches one further page of playlists related to a cloud album through the album repository.
 */
package app.usecase

import jp.alvono.recmusic.model.ItemAlbum

class AddAlbumRelatedPlaylistCoroutine(
    private val useCase: AlbumUseCase,
    private val album: ItemAlbum.Cloud,
    private val page: Int,
) {
    suspend operator fun invoke() = useCase.albumRepository.getMorePlaylists(album.albumId, page)
}
