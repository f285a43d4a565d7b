/*
 * Gives album cards the AlbumDetailViewModel2 behaviour for one Cloud album. Dagger supplies the
 * favorite use case and the API error handler, and callers pass only the album through
 * ItemCardAlbumViewModelFactory.
 */
package app.viewmodel2

import app.usecase.FavoriteUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemAlbum

class ItemCardAlbumViewModel2 @AssistedInject constructor(
    @Assisted itemAlbum: ItemAlbum.Cloud,
    favoriteUseCase: FavoriteUseCase,
    apiErrorHandler: ApiErrorHandler,
) : AlbumDetailViewModel2(itemAlbum, favoriteUseCase, apiErrorHandler) {
    @AssistedFactory
    interface ItemCardAlbumViewModelFactory {
        fun create(itemAlbum: ItemAlbum.Cloud): ItemCardAlbumViewModel2
    }
}
