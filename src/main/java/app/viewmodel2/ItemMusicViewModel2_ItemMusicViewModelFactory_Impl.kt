package app.viewmodel2

import android.app.Activity
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventFactory
import app.download.MediaDownloadTracker
import app.event.Event
import app.media2.MediaSessionConnection
import app.usecase.DownloadUseCase
import app.usecase.FavoriteUseCase
import app.usecase.FileInfoUseCase
import app.usecase.InAppReviewUseCase
import app.usecase.MusicUseCase
import app.usecase.PlayUseCase
import app.usecase.SettingUseCase
import app.usecase.WidgetUseCase
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.DownloadState
import jp.alvono.recmusic.model.FileInfo
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * What Dagger generates for [ItemMusicViewModel2.ItemMusicViewModelFactory]: builds ItemMusicViewModel2 from the arguments of create and the
 * injected dependencies.
 */
class ItemMusicViewModel2_ItemMusicViewModelFactory_Impl(
    private val favoriteUseCaseProvider: Provider<FavoriteUseCase>,
    private val musicUseCaseProvider: Provider<MusicUseCase>,
    private val inAppReviewUseCaseProvider: Provider<InAppReviewUseCase>,
    private val downloaderUseCaseProvider: Provider<DownloadUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val mediaSessionConnectionProvider: Provider<MediaSessionConnection>,
    private val fileInfoUseCaseProvider: Provider<FileInfoUseCase>,
    private val widgetUseCaseProvider: Provider<WidgetUseCase>,
    private val settingUseCaseProvider: Provider<SettingUseCase>,
    private val playUseCaseProvider: Provider<PlayUseCase>,
) : ItemMusicViewModel2.ItemMusicViewModelFactory {
    override fun create(itemMusic: ItemMusic.Cloud, positionFlag: Long?, activeIndicationPriority: ActiveIndicationPriority): ItemMusicViewModel2 = ItemMusicViewModel2(itemMusic, positionFlag, activeIndicationPriority, favoriteUseCaseProvider.get(), musicUseCaseProvider.get(), inAppReviewUseCaseProvider.get(), downloaderUseCaseProvider.get(), apiErrorHandlerProvider.get(), mediaSessionConnectionProvider.get(), fileInfoUseCaseProvider.get(), widgetUseCaseProvider.get(), settingUseCaseProvider.get(), playUseCaseProvider.get())
}
