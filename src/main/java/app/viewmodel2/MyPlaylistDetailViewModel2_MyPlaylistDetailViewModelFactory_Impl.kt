package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.usecase.LibraryUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.MyPlaylistDetail

/**
 * What Dagger generates for [MyPlaylistDetailViewModel2.MyPlaylistDetailViewModelFactory]: builds MyPlaylistDetailViewModel2 from the arguments of create and the
 * injected dependencies.
 */
class MyPlaylistDetailViewModel2_MyPlaylistDetailViewModelFactory_Impl(
    private val libraryUseCaseProvider: Provider<LibraryUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : MyPlaylistDetailViewModel2.MyPlaylistDetailViewModelFactory {
    override fun create(myPlaylistId: Long): MyPlaylistDetailViewModel2 = MyPlaylistDetailViewModel2(libraryUseCaseProvider.get(), apiErrorHandlerProvider.get(), myPlaylistId)
}
