/*
 * Builds an AddMusicSearchViewModel on each create call from three providers, resolved at that
 * moment, and the pager view model the caller passes in.
 */
package app.viewmodel2

import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.usecase.FavoriteUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel

/**
 * What Dagger generates for [AddMusicSearchViewModel.Factory]: builds AddMusicSearchViewModel from the arguments of create and the
 * injected dependencies.
 */
class AddMusicSearchViewModel_Factory_Impl(
    private val resourceProviderProvider: Provider<AndroidResourceProvider>,
    private val favoriteUseCaseProvider: Provider<FavoriteUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : AddMusicSearchViewModel.Factory {
    /**
     * The call is positional: resource provider, favorite use case, error handler, then the pager.
     * The pager is passed on unchanged and unchecked.
     */
    override fun create(addMusicPager: AddMusicPagerViewModel): AddMusicSearchViewModel = AddMusicSearchViewModel(resourceProviderProvider.get(), favoriteUseCaseProvider.get(), apiErrorHandlerProvider.get(), addMusicPager)
}
