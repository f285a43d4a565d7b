/*
 * Fetches further user playlists for a cloud album and user id from the album repository.
 */
package app.usecase

import jp.alvono.recmusic.model.ItemAlbum

class AddAlbumRelatedPlaylist(
    val useCase: AlbumUseCase,
    private val album: ItemAlbum.Cloud,
    private val userId: Int
) {

    suspend operator fun invoke() = useCase.albumRepository
        .getMoreUserPlaylists(album.albumId, userId)
}
