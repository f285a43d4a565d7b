package app.viewmodel2

import app.usecase.AlbumUseCase
import app.usecase.OfflineUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemAlbum

/**
 * What Dagger generates for [AlbumViewModel2.Factory]: builds AlbumViewModel2 from the arguments of create and the
 * injected dependencies.
 */
class AlbumViewModel2_Factory_Impl(
    private val albumUseCaseProvider: Provider<AlbumUseCase>,
    private val offlineUseCaseProvider: Provider<OfflineUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : AlbumViewModel2.Factory {
    override fun create(itemAlbum: ItemAlbum): AlbumViewModel2 = AlbumViewModel2(itemAlbum, albumUseCaseProvider.get(), offlineUseCaseProvider.get(), apiErrorHandlerProvider.get())
}
