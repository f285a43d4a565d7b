package app.viewmodel2

import app.usecase.PlaylistUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler

/**
 * What Dagger generates for [PlaylistViewModel3.Factory]: builds PlaylistViewModel3 from the arguments of create and the
 * injected dependencies.
 */
class PlaylistViewModel3_Factory_Impl(
    private val playlistUseCaseProvider: Provider<PlaylistUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : PlaylistViewModel3.Factory {
    override fun create(genreId: Long): PlaylistViewModel3 = PlaylistViewModel3(playlistUseCaseProvider.get(), apiErrorHandlerProvider.get(), genreId)
}
