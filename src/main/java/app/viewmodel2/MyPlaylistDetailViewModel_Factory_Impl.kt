package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.EventFactory
import app.event.Event
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.repository.ResourceProviderImpl as ResourceHelper
import app.repository.StateSourceCallback
import app.ui2.SwitchingObserver
import app.usecase.LibraryUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.Profile

/**
 * What Dagger generates for [MyPlaylistDetailViewModel.Factory]: builds MyPlaylistDetailViewModel from the arguments of create and the
 * injected dependencies.
 */
class MyPlaylistDetailViewModel_Factory_Impl(
    private val libraryUseCaseProvider: Provider<LibraryUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val resourceProviderProvider: Provider<AndroidResourceProvider>,
) : MyPlaylistDetailViewModel.Factory {
    override fun create(initData: MyPlaylistDetail.Default): MyPlaylistDetailViewModel = MyPlaylistDetailViewModel(libraryUseCaseProvider.get(), apiErrorHandlerProvider.get(), resourceProviderProvider.get(), initData)
}
