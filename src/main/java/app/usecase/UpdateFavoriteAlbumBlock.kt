package app.usecase

import jp.alvono.recmusic.model.ItemAlbum
import app.result.Result

class UpdateFavoriteAlbumBlock(
    private val album: ItemAlbum.Cloud,
    private val favoriteUseCase: FavoriteUseCase,
) {

    suspend operator fun invoke(): app.result.Result<Unit> {
        // isFavorite holds the state before the toggle: false adds the album remotely and true
        // removes it.
        val result = if (!album.isFavorite) {//お気に入りじゃない場合
            favoriteUseCase.favoriteRepository.remoteAddFavoriteAlbum(albumId = album.albumId)
        } else {//お気に入りの場合
            favoriteUseCase.favoriteRepository.remoteRemoveFavoriteAlbum(albumId = album.albumId)
        }

        // The success payload is dropped, and any other result is returned as a Failure.
        return if (result is app.result.Result.Success) {
            app.result.Result.Success(Unit)
        } else {
            result as app.result.Result.Failure
        }
    }
}
