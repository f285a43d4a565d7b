package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.repository.ResourceProviderImpl as ResourceHelper
import app.result.Result
import app.usecase.LibraryUseCase
import app.usecase.OfflineUseCase
import app.usecase.PermissionUseCase
import javax.inject.Provider
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel
import kotlinx.coroutines.launch

/**
 * What Dagger generates for [AddMusicChildViewModel.AddMusicChildViewModelFactory]: builds AddMusicChildViewModel from the arguments of create and the
 * injected dependencies.
 */
class AddMusicChildViewModel_AddMusicChildViewModelFactory_Impl(
    private val resourceProviderProvider: Provider<AndroidResourceProvider>,
    private val libraryUseCaseProvider: Provider<LibraryUseCase>,
    private val musicSelectUseCaseProvider: Provider<OfflineUseCase.Offline>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val permissionUseCaseProvider: Provider<PermissionUseCase>,
) : AddMusicChildViewModel.AddMusicChildViewModelFactory {
    override fun create(addMusicPagerViewModel: AddMusicPagerViewModel): AddMusicChildViewModel = AddMusicChildViewModel(resourceProviderProvider.get(), libraryUseCaseProvider.get(), musicSelectUseCaseProvider.get(), apiErrorHandlerProvider.get(), permissionUseCaseProvider.get(), addMusicPagerViewModel)
}
