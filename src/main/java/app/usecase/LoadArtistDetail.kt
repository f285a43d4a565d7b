/*
 * Delegates to the paired repository to load one artist's detail.
 */
package app.usecase

class LoadArtistDetail(
    val useCase: RepositoryPair,
    private val artistId: Long,
) {
    suspend operator fun invoke() = useCase.repository.getArtistDetail(artistId)
}
