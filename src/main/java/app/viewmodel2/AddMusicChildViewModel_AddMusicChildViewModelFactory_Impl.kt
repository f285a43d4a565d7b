/*
 * Holds five providers and, on each create call, resolves them and builds an
 * AddMusicChildViewModel tied to the pager view model it is given. The factory keeps no other
 * state, so it can be called again and again, and each call makes a separate view model.
 */
package app.viewmodel2

import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.usecase.LibraryUseCase
import app.usecase.OfflineUseCase
import app.usecase.PermissionUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel

/**
 * What Dagger generates for [AddMusicChildViewModel.AddMusicChildViewModelFactory]: builds AddMusicChildViewModel from the arguments of create and the
 * injected dependencies.
 */
class AddMusicChildViewModel_AddMusicChildViewModelFactory_Impl(
    private val resourceProviderProvider: Provider<AndroidResourceProvider>,
    private val libraryUseCaseProvider: Provider<LibraryUseCase>,
    private val musicSelectUseCaseProvider: Provider<OfflineUseCase.Offline>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val permissionUseCaseProvider: Provider<PermissionUseCase>,
) : AddMusicChildViewModel.AddMusicChildViewModelFactory {
    /**
     * Arguments go by position: the five resolved dependencies in field order, then the pager view
     * model last. A reordered constructor must be matched here. Nothing is checked or cached
     * between calls.
     */
    override fun create(addMusicPagerViewModel: AddMusicPagerViewModel): AddMusicChildViewModel = AddMusicChildViewModel(resourceProviderProvider.get(), libraryUseCaseProvider.get(), musicSelectUseCaseProvider.get(), apiErrorHandlerProvider.get(), permissionUseCaseProvider.get(), addMusicPagerViewModel)
}
