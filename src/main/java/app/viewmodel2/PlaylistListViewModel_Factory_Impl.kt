package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.usecase.PlaylistUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemPlaylist
import kotlinx.coroutines.launch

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
