package app.viewmodel2

import app.usecase.AlbumUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler

/**
 * What Dagger generates for [AlbumListViewModel.AlbumListViewModelFactory]: builds AlbumListViewModel from the arguments of create and the
 * injected dependencies.
 */
class AlbumListViewModel_AlbumListViewModelFactory_Impl(
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val albumUseCaseProvider: Provider<AlbumUseCase>,
) : AlbumListViewModel.AlbumListViewModelFactory {
    override fun create(moreType: Int): AlbumListViewModel = AlbumListViewModel(apiErrorHandlerProvider.get(), moreType, albumUseCaseProvider.get())
}
