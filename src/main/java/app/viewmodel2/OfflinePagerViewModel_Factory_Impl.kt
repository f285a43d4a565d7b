/*
 * Builds an OfflinePagerViewModel around an OfflineUseCase supplied by the caller. It adds
 * library, music download and video download use cases, a permission use case and an error handler
 * from providers.
 */
package app.viewmodel2

import app.usecase.DownloadUseCase
import app.usecase.UseCaseDependencies as DownloadVideoUseCase
import app.usecase.LibraryUseCase
import app.usecase.OfflineUseCase
import app.usecase.PermissionUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler

/**
 * What Dagger generates for [OfflinePagerViewModel.Factory]: builds OfflinePagerViewModel from the arguments of create and the
 * injected dependencies.
 */
class OfflinePagerViewModel_Factory_Impl(
    private val libraryUseCaseProvider: Provider<LibraryUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val downloaderUseCaseProvider: Provider<DownloadUseCase>,
    private val downloaderVideoUseCaseProvider: Provider<DownloadVideoUseCase>,
    private val permissionUseCaseProvider: Provider<PermissionUseCase>,
) : OfflinePagerViewModel.Factory {
    /**
     * Here the caller's value comes first, ahead of the five provider results. The OfflineUseCase
     * never comes from a provider, so the caller decides which one the pager uses.
     */
    override fun create(offlineUseCase: OfflineUseCase): OfflinePagerViewModel = OfflinePagerViewModel(offlineUseCase, libraryUseCaseProvider.get(), apiErrorHandlerProvider.get(), downloaderUseCaseProvider.get(), downloaderVideoUseCaseProvider.get(), permissionUseCaseProvider.get())
}
