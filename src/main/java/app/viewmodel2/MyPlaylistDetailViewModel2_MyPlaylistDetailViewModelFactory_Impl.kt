package app.viewmodel2

import app.usecase.LibraryUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler

/**
 * What Dagger generates for [MyPlaylistDetailViewModel2.MyPlaylistDetailViewModelFactory]: builds MyPlaylistDetailViewModel2 from the arguments of create and the
 * injected dependencies.
 */
class MyPlaylistDetailViewModel2_MyPlaylistDetailViewModelFactory_Impl(
    private val libraryUseCaseProvider: Provider<LibraryUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : MyPlaylistDetailViewModel2.MyPlaylistDetailViewModelFactory {
    override fun create(myPlaylistId: Long): MyPlaylistDetailViewModel2 = MyPlaylistDetailViewModel2(libraryUseCaseProvider.get(), apiErrorHandlerProvider.get(), myPlaylistId)
}
