/*
 * Fetches one further page of a cloud artist's tracks through the repository held by useCase.
 */
package app.usecase

import jp.alvono.recmusic.model.ItemArtist

class AddArtistMusicListCoroutine(
    private val useCase: RepositoryPair,
    private val cloud: ItemArtist.Cloud,
    private val page: Int,
) {
    suspend operator fun invoke() = useCase.repository.getMoreMusics(cloud.artistId, page)
}
