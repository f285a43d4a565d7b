package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventFactory
import app.event.Event
import app.usecase.PlaylistUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemPlaylist
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch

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
