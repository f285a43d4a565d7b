package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.download.MediaDownloadTracker
import app.download.VideoDownloadTracker
import app.event.Event
import app.net.StringUtils
import app.result.Result
import app.usecase.DownloadUseCase
import app.usecase.DownloadVideoUseCase
import app.usecase.LibraryUseCase
import app.usecase.OfflineUseCase
import app.usecase.PermissionUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.OfflineItem
import jp.alvono.recmusic.ui.viewmodel.PagerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * What Dagger generates for [OfflinePagerViewModel.Factory]: builds OfflinePagerViewModel from the arguments of create and the
 * injected dependencies.
 */
class OfflinePagerViewModel_Factory_Impl(
    private val libraryUseCaseProvider: Provider<LibraryUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val downloaderUseCaseProvider: Provider<DownloadUseCase>,
    private val downloaderVideoUseCaseProvider: Provider<DownloadVideoUseCase>,
    private val permissionUseCaseProvider: Provider<PermissionUseCase>,
) : OfflinePagerViewModel.Factory {
    override fun create(offlineUseCase: OfflineUseCase): OfflinePagerViewModel = OfflinePagerViewModel(offlineUseCase, libraryUseCaseProvider.get(), apiErrorHandlerProvider.get(), downloaderUseCaseProvider.get(), downloaderVideoUseCaseProvider.get(), permissionUseCaseProvider.get())
}
