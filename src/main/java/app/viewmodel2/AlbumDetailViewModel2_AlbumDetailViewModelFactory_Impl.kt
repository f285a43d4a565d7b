package app.viewmodel2

import app.usecase.FavoriteUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemAlbum

/**
 * What Dagger generates for [AlbumDetailViewModel2.AlbumDetailViewModelFactory]: builds AlbumDetailViewModel2 from the arguments of createViewModel and the
 * injected dependencies.
 */
class AlbumDetailViewModel2_AlbumDetailViewModelFactory_Impl(
    private val favoriteUseCaseProvider: Provider<FavoriteUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : AlbumDetailViewModel2.AlbumDetailViewModelFactory {
    override fun createViewModel(itemAlbum: ItemAlbum.Cloud): AlbumDetailViewModel2 = AlbumDetailViewModel2(itemAlbum, favoriteUseCaseProvider.get(), apiErrorHandlerProvider.get())
}
