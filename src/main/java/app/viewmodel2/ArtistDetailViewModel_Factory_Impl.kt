package app.viewmodel2

import app.usecase.FavoriteUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemArtist

/**
 * What Dagger generates for [ArtistDetailViewModel.Factory]: builds ArtistDetailViewModel from the arguments of create and the
 * injected dependencies.
 */
class ArtistDetailViewModel_Factory_Impl(
    private val favoriteUseCaseProvider: Provider<FavoriteUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : ArtistDetailViewModel.Factory {
    override fun create(itemArtist: ItemArtist.Cloud): ArtistDetailViewModel = ArtistDetailViewModel(itemArtist, favoriteUseCaseProvider.get(), apiErrorHandlerProvider.get())
}
