/*
 * Resolves its three providers on each create call and builds an
 * AddMusicFromCloudPagerChildViewModel bound to the caller's pager view model. The factory keeps
 * nothing between calls.
 */
package app.viewmodel2

import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.usecase.LibraryUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel

/**
 * What Dagger generates for [AddMusicFromCloudPagerChildViewModel.Factory]: builds AddMusicFromCloudPagerChildViewModel from the arguments of create and the
 * injected dependencies.
 */
class AddMusicFromCloudPagerChildViewModel_Factory_Impl(
    private val resourceProviderProvider: Provider<AndroidResourceProvider>,
    private val libraryUseCaseProvider: Provider<LibraryUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : AddMusicFromCloudPagerChildViewModel.Factory {
    /**
     * The providers are read here rather than in the constructor, so each view model gets what the
     * providers return when it is created. The pager view model goes last.
     */
    override fun create(addMusicPagerViewModel: AddMusicPagerViewModel): AddMusicFromCloudPagerChildViewModel = AddMusicFromCloudPagerChildViewModel(resourceProviderProvider.get(), libraryUseCaseProvider.get(), apiErrorHandlerProvider.get(), addMusicPagerViewModel)
}
