package app.viewmodel2

import app.usecase.PlaylistUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler

/**
 * What Dagger generates for [RecommendPlaylistViewModel.Factory]: builds RecommendPlaylistViewModel from the arguments of create and the
 * injected dependencies.
 */
class RecommendPlaylistViewModel_Factory_Impl(
    private val playlistUseCaseProvider: Provider<PlaylistUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : RecommendPlaylistViewModel.Factory {
    override fun create(loadMode: Int): RecommendPlaylistViewModel = RecommendPlaylistViewModel(playlistUseCaseProvider.get(), apiErrorHandlerProvider.get(), loadMode)
}
