/*
 * Assembles an ExoVideoPlayerViewModel from nineteen injected providers and four caller values
 * that describe what to play: a video array, the index to start at, a field id string, and whether
 * playing on to the next item is allowed. Each create resolves every provider at that moment,
 * including the Android Context and the dialog manager. The factory holds no state besides the
 * providers. Several fields are named after a role rather than their type, so match them by type
 * when editing.
 */
package app.viewmodel2

import android.content.Context
import app.usecase.Checkable
import app.usecase.DeviceInfoHolder
import app.usecase.LoginUseCase
import app.usecase.DownloadUseCase
import app.usecase.DualRepositoryUseCase
import app.usecase.FavoriteUseCase
import app.usecase.InAppReviewUseCase
import app.usecase.OnetimeUseCase
import app.usecase.PlayHistoryUseCase
import app.usecase.PlayUseCase
import app.usecase.PlaybackController
import app.usecase.SettingsUseCase2
import app.usecase.ShopUseCase
import app.usecase.UseCaseHolder
import app.usecase.VideoUseCase
import app.webclient.NetworkChecker
import dialog.DialogManager
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemVideo

/**
 * What Dagger generates for [ExoVideoPlayerViewModel.Factory]: builds ExoVideoPlayerViewModel from the arguments of create and the
 * injected dependencies.
 */
class ExoVideoPlayerViewModel_Factory_Impl(
    private val contextProvider: Provider<Context>,
    private val videoUseCaseProvider: Provider<VideoUseCase>,
    private val onetimeUseCaseProvider: Provider<OnetimeUseCase>,
    private val playUseCaseProvider: Provider<PlayUseCase>,
    private val playHistoryUseCaseProvider: Provider<PlayHistoryUseCase>,
    private val playerControlUseCaseProvider: Provider<PlaybackController>,
    private val playerUseCaseProvider: Provider<DualRepositoryUseCase>,
    private val favoriteUseCaseProvider: Provider<FavoriteUseCase>,
    private val settingUseCaseProvider: Provider<SettingsUseCase2>,
    private val shopUseCaseProvider: Provider<ShopUseCase>,
    private val loginUseCaseProvider: Provider<LoginUseCase>,
    private val systemSettingUseCaseProvider: Provider<Checkable>,
    private val inAppReviewUseCaseProvider: Provider<InAppReviewUseCase>,
    private val downloaderUseCaseProvider: Provider<DownloadUseCase>,
    private val downloadCacheUseCaseProvider: Provider<DeviceInfoHolder>,
    private val downloadManagerUseCaseProvider: Provider<UseCaseHolder>,
    private val connectivityHelperProvider: Provider<NetworkChecker>,
    private val dialogManagerProvider: Provider<DialogManager>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : ExoVideoPlayerViewModel.Factory {
    /**
     * The nineteen dependencies go in field order and the four caller values last. create does no
     * checks, so an empty playlist or a startIndex outside 0 until playlist.size reaches the
     * constructor as given; a two-item array with startIndex 2, for example, is not rejected here.
     * Where field and type differ: playerControlUseCaseProvider gives PlaybackController,
     * playerUseCaseProvider gives DualRepositoryUseCase, systemSettingUseCaseProvider gives
     * Checkable, downloadCacheUseCaseProvider gives DeviceInfoHolder, and
     * downloadManagerUseCaseProvider gives UseCaseHolder.
     */
    override fun create(playlist: Array<ItemVideo>, startIndex: Int, fieldId: String, canPlayNext: Boolean): ExoVideoPlayerViewModel = ExoVideoPlayerViewModel(contextProvider.get(), videoUseCaseProvider.get(), onetimeUseCaseProvider.get(), playUseCaseProvider.get(), playHistoryUseCaseProvider.get(), playerControlUseCaseProvider.get(), playerUseCaseProvider.get(), favoriteUseCaseProvider.get(), settingUseCaseProvider.get(), shopUseCaseProvider.get(), loginUseCaseProvider.get(), systemSettingUseCaseProvider.get(), inAppReviewUseCaseProvider.get(), downloaderUseCaseProvider.get(), downloadCacheUseCaseProvider.get(), downloadManagerUseCaseProvider.get(), connectivityHelperProvider.get(), dialogManagerProvider.get(), apiErrorHandlerProvider.get(), playlist, startIndex, fieldId, canPlayNext)
}
