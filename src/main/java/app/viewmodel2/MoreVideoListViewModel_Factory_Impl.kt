package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventFactory
import app.usecase.VideoUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.launch

/**
 * What Dagger generates for [MoreVideoListViewModel.Factory]: builds MoreVideoListViewModel from the arguments of create and the
 * injected dependencies.
 */
class MoreVideoListViewModel_Factory_Impl(
    private val videoUseCaseProvider: Provider<VideoUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : MoreVideoListViewModel.Factory {
    override fun create(moreType: Int): MoreVideoListViewModel = MoreVideoListViewModel(videoUseCaseProvider.get(), apiErrorHandlerProvider.get(), moreType)
}
