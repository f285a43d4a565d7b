package app.viewmodel2

import app.usecase.AlbumUseCase
import app.usecase.OfflineUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemAlbum

/**
 * What Dagger generates for [AlbumViewModel.AlbumViewModelFactory]: builds AlbumViewModel from the arguments of create and the
 * injected dependencies.
 */
class AlbumViewModel_AlbumViewModelFactory_Impl(
    private val albumUseCaseProvider: Provider<AlbumUseCase>,
    private val offlineUseCaseProvider: Provider<OfflineUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : AlbumViewModel.AlbumViewModelFactory {
    override fun create(itemAlbum: ItemAlbum): AlbumViewModel = AlbumViewModel(itemAlbum, albumUseCaseProvider.get(), offlineUseCaseProvider.get(), apiErrorHandlerProvider.get())
}
