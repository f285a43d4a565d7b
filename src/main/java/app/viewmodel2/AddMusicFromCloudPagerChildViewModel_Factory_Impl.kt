package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ResourceProvider
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.usecase.LibraryUseCase
import javax.inject.Provider
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * What Dagger generates for [AddMusicFromCloudPagerChildViewModel.Factory]: builds AddMusicFromCloudPagerChildViewModel from the arguments of create and the
 * injected dependencies.
 */
class AddMusicFromCloudPagerChildViewModel_Factory_Impl(
    private val resourceProviderProvider: Provider<AndroidResourceProvider>,
    private val libraryUseCaseProvider: Provider<LibraryUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : AddMusicFromCloudPagerChildViewModel.Factory {
    override fun create(addMusicPagerViewModel: AddMusicPagerViewModel): AddMusicFromCloudPagerChildViewModel = AddMusicFromCloudPagerChildViewModel(resourceProviderProvider.get(), libraryUseCaseProvider.get(), apiErrorHandlerProvider.get(), addMusicPagerViewModel)
}
