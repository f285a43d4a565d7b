package app.viewmodel2

import app.usecase.VideoUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler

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
