package app.viewmodel2

import app.usecase.LibraryUseCase
import app.usecase.PlaylistUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * What Dagger generates for [PlaylistDetailViewModel2.Factory]: builds PlaylistDetailViewModel2 from the arguments of create and the
 * injected dependencies.
 */
class PlaylistDetailViewModel2_Factory_Impl(
    private val playlistUseCaseProvider: Provider<PlaylistUseCase>,
    private val libraryUseCaseProvider: Provider<LibraryUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : PlaylistDetailViewModel2.Factory {
    override fun create(playlist: ItemPlaylist): PlaylistDetailViewModel2 = PlaylistDetailViewModel2(playlist, playlistUseCaseProvider.get(), libraryUseCaseProvider.get(), apiErrorHandlerProvider.get())
}
