package app.viewmodel2

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventFactory
import app.download.VideoDownloadTracker.DownloadCompletedListener
import app.download.VideoDownloadTracker.DownloadRemovedListener
import app.download.VideoDownloadTracker.VideoDownloadListener
import app.event.Event
import app.usecase.FavoriteUseCase
import app.usecase.FileInfoUseCase
import app.usecase.InAppReviewUseCase
import app.usecase.VideoDownloaderUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.DownloadState
import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.launch

/**
 * What Dagger generates for [ItemVideoViewModel.Factory]: builds ItemVideoViewModel from the arguments of create and the
 * injected dependencies.
 */
class ItemVideoViewModel_Factory_Impl(
    private val favoriteUseCaseProvider: Provider<FavoriteUseCase>,
    private val inAppReviewUseCaseProvider: Provider<InAppReviewUseCase>,
    private val downloaderVideoUseCaseProvider: Provider<VideoDownloaderUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val fileInfoUseCaseProvider: Provider<FileInfoUseCase>,
) : ItemVideoViewModel.Factory {
    override fun create(itemVideo: ItemVideo.Cloud): ItemVideoViewModel = ItemVideoViewModel(itemVideo, favoriteUseCaseProvider.get(), inAppReviewUseCaseProvider.get(), downloaderVideoUseCaseProvider.get(), apiErrorHandlerProvider.get(), fileInfoUseCaseProvider.get())
}
