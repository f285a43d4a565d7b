/*
 * Fetches one more page of a cloud artist's albums from the repository by artist id and page
 * number.
 */
package app.usecase

import jp.alvono.recmusic.model.ItemArtist

// ---- AddArtistAlbumListCoroutine ----
class AddArtistAlbumListCoroutine(
    private val useCase: RepositoryPair,
    private val data: ItemArtist.Cloud,
    private val pageNo: Int,
) {
    suspend fun invoke() =
        useCase.repository.getMoreAlbums(data.artistId, pageNo)
}
