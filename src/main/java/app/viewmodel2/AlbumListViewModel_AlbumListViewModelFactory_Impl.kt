package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventFactory
import app.result.Result
import app.usecase.AlbumUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemAlbum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * What Dagger generates for [AlbumListViewModel.AlbumListViewModelFactory]: builds AlbumListViewModel from the arguments of create and the
 * injected dependencies.
 */
class AlbumListViewModel_AlbumListViewModelFactory_Impl(
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val albumUseCaseProvider: Provider<AlbumUseCase>,
) : AlbumListViewModel.AlbumListViewModelFactory {
    override fun create(moreType: Int): AlbumListViewModel = AlbumListViewModel(apiErrorHandlerProvider.get(), moreType, albumUseCaseProvider.get())
}
