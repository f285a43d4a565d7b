package app.viewmodel2

import app.usecase.PlaylistUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler

/**
 * What Dagger generates for [PlaylistListViewModel.Factory]: builds PlaylistListViewModel from the arguments of create and the
 * injected dependencies.
 */
class PlaylistListViewModel_Factory_Impl(
    private val playlistUseCaseProvider: Provider<PlaylistUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : PlaylistListViewModel.Factory {
    override fun create(listType: Int): PlaylistListViewModel = PlaylistListViewModel(playlistUseCaseProvider.get(), apiErrorHandlerProvider.get(), listType)
}
