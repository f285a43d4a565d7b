package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.PlaylistUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.SearchGenrePlaylist
import kotlinx.coroutines.launch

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
