/*
 * Turns one cloud track, an optional position value and an indication priority into an
 * ItemMusicViewModel2. Ten collaborators come from providers that are stored when the factory is
 * built and read only inside create. The factory keeps no other state, so separate create calls
 * share only what the providers themselves hand back, and each call asks every provider once.
 */
package app.viewmodel2

import app.media2.MediaSessionConnection
import app.usecase.DownloadUseCase
import app.usecase.FavoriteUseCase
import app.usecase.FileInfoUseCase
import app.usecase.InAppReviewUseCase
import app.usecase.MusicUseCase
import app.usecase.PlayUseCase
import app.usecase.SettingsUseCase2
import app.usecase.WidgetUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemMusic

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
    private val settingUseCaseProvider: Provider<SettingsUseCase2>,
    private val playUseCaseProvider: Provider<PlayUseCase>,
) : ItemMusicViewModel2.ItemMusicViewModelFactory {
    /**
     * The three caller values go first and the ten provider results follow in field order,
     * matching the constructor by position. positionFlag may be null and is passed through
     * unchanged. Swapping two arguments of the same type here would still compile.
     */
    override fun create(itemMusic: ItemMusic.Cloud, positionFlag: Long?, activeIndicationPriority: ItemMusicViewModel2.ActiveIndicationPriority): ItemMusicViewModel2 = ItemMusicViewModel2(itemMusic, positionFlag, activeIndicationPriority, favoriteUseCaseProvider.get(), musicUseCaseProvider.get(), inAppReviewUseCaseProvider.get(), downloaderUseCaseProvider.get(), apiErrorHandlerProvider.get(), mediaSessionConnectionProvider.get(), fileInfoUseCaseProvider.get(), widgetUseCaseProvider.get(), settingUseCaseProvider.get(), playUseCaseProvider.get())
}
