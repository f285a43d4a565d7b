/*
 * Builds a MyPlaylistDetailViewModel from the default playlist detail it starts with, adding the
 * library use case, an error handler and a resource provider.
 */
package app.viewmodel2

import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.usecase.LibraryUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.MyPlaylistDetail

/**
 * What Dagger generates for [MyPlaylistDetailViewModel.Factory]: builds MyPlaylistDetailViewModel from the arguments of create and the
 * injected dependencies.
 */
class MyPlaylistDetailViewModel_Factory_Impl(
    private val libraryUseCaseProvider: Provider<LibraryUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val resourceProviderProvider: Provider<AndroidResourceProvider>,
) : MyPlaylistDetailViewModel.Factory {
    /**
     * initData goes last, after the three provider results, and each get() runs again on every
     * call.
     */
    override fun create(initData: MyPlaylistDetail.Default): MyPlaylistDetailViewModel = MyPlaylistDetailViewModel(libraryUseCaseProvider.get(), apiErrorHandlerProvider.get(), resourceProviderProvider.get(), initData)
}
