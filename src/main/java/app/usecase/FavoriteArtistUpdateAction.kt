/*
 * Sends a cloud artist's favorite change to the server and reduces the reply to Unit on success,
 * returning the repository's failure unchanged.
 */
package app.usecase

import app.result.Result
import jp.alvono.recmusic.model.ItemArtist

class FavoriteArtistUpdateAction(
    private val artist: ItemArtist.Cloud,
    private val favoriteUseCase: FavoriteUseCase
) {
    suspend operator fun invoke(): Result<Unit> =
        when (
            val cloud = if (!artist.isFavorite) favoriteUseCase.favoriteRepository.remoteAddFavoriteArtist(artist.artistId)
                    else favoriteUseCase.favoriteRepository.remoteRemoveFavoriteArtist(artist.artistId)
            ) {
            is Result.Success -> Result.Success(Unit)
            is Result.Failure -> cloud
        }
}
