package app.viewmodel2

import app.usecase.FavoriteUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemAlbum

/**
 * What Dagger generates for [ItemCardAlbumViewModel2.ItemCardAlbumViewModelFactory]: builds ItemCardAlbumViewModel2 from the arguments of create and the
 * injected dependencies.
 */
class ItemCardAlbumViewModel2_ItemCardAlbumViewModelFactory_Impl(
    private val favoriteUseCaseProvider: Provider<FavoriteUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : ItemCardAlbumViewModel2.ItemCardAlbumViewModelFactory {
    override fun create(itemAlbum: ItemAlbum.Cloud): ItemCardAlbumViewModel2 = ItemCardAlbumViewModel2(itemAlbum, favoriteUseCaseProvider.get(), apiErrorHandlerProvider.get())
}
