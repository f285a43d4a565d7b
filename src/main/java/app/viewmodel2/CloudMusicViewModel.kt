/*
 * Cloud-track version of ItemMusicViewModel2. It takes the cloud item and its position as assisted
 * arguments and passes them on to the base class with every injected use case, with the
 * active-indication priority fixed to NONE. It adds no behaviour of its own. The base constructor
 * takes downloaderUseCase before apiErrorHandler, which is not the order of this constructor's
 * parameters, so new arguments must follow the base's order.
 */
package app.viewmodel2

import app.media2.MediaSessionConnection
import app.usecase.DownloadUseCase
import app.usecase.FavoriteUseCase
import app.usecase.FileInfoUseCase
import app.usecase.InAppReviewUseCase
import app.usecase.MusicUseCase
import app.usecase.SettingsUseCase2
import app.usecase.PlayUseCase
import app.usecase.WidgetUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemMusic

/**
 * Cloud音楽の機能を提供するViewModel
 */
class CloudMusicViewModel @AssistedInject constructor(
    @Assisted itemMusic: ItemMusic.Cloud,
    @Assisted position: Long,
    favoriteUseCase: FavoriteUseCase,
    musicUseCase: MusicUseCase,
    inAppReviewUseCase: InAppReviewUseCase,
    apiErrorHandler: ApiErrorHandler,
    downloaderUseCase: DownloadUseCase,
    mediaSessionConnection: MediaSessionConnection,
    fileInfoUseCase: FileInfoUseCase,
    widgetUseCase: WidgetUseCase,
    settingUseCase: SettingsUseCase2,
    playUseCase: PlayUseCase,
) : ItemMusicViewModel2(
    itemMusic,
    position,
    ItemMusicViewModel2.ActiveIndicationPriority.NONE,
    favoriteUseCase,
    musicUseCase,
    inAppReviewUseCase,
    downloaderUseCase,
    apiErrorHandler,
    mediaSessionConnection,
    fileInfoUseCase,
    widgetUseCase,
    settingUseCase,
    playUseCase
) {
    /**
     * Dagger generates this factory: callers pass only the item and position, and the graph
     * supplies the rest.
     */
    @AssistedFactory
    interface CloudMusicViewModelFactory {
        fun create(itemMusic: ItemMusic.Cloud, position: Long): CloudMusicViewModel
    }
}
