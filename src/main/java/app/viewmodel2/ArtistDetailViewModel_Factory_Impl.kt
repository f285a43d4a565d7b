package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventFactory
import app.ui.SourceObserver
import app.usecase.FavoriteUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemArtist
import kotlinx.coroutines.launch

/**
 * What Dagger generates for [ArtistDetailViewModel.Factory]: builds ArtistDetailViewModel from the arguments of create and the
 * injected dependencies.
 */
class ArtistDetailViewModel_Factory_Impl(
    private val favoriteUseCaseProvider: Provider<FavoriteUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : ArtistDetailViewModel.Factory {
    override fun create(itemArtist: ItemArtist.Cloud): ArtistDetailViewModel = ArtistDetailViewModel(itemArtist, favoriteUseCaseProvider.get(), apiErrorHandlerProvider.get())
}
