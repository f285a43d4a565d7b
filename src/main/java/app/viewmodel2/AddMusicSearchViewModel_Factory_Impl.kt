package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.observer.SwitchObserver
import app.repository.ResourceProvider
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.result.Result
import app.ui2.LiveDataDispatchObserver
import app.ui2.SwitchObserver2
import app.ui2.SwitchObserver4
import app.ui2.SwitchingObserver
import app.usecase.FavoriteUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Provider
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel
import kotlinx.coroutines.launch

/**
 * What Dagger generates for [AddMusicSearchViewModel.Factory]: builds AddMusicSearchViewModel from the arguments of create and the
 * injected dependencies.
 */
class AddMusicSearchViewModel_Factory_Impl(
    private val resourceProviderProvider: Provider<AndroidResourceProvider>,
    private val favoriteUseCaseProvider: Provider<FavoriteUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : AddMusicSearchViewModel.Factory {
    override fun create(addMusicPager: AddMusicPagerViewModel): AddMusicSearchViewModel = AddMusicSearchViewModel(resourceProviderProvider.get(), favoriteUseCaseProvider.get(), apiErrorHandlerProvider.get(), addMusicPager)
}
