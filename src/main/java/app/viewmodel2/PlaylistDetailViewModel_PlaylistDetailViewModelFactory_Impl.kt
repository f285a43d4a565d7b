/*
 * Builds a PlaylistDetailViewModel on each call to create, passing one value from each of the six
 * providers and then playlistDetail as the last argument. Provider.get() runs when create is
 * called, not when this factory is built, so each view model gets whatever the bindings return at
 * that moment.
 */
package app.viewmodel2

import app.usecase.FavoriteUseCase
import app.usecase.FileInfoUseCase
import app.usecase.InAppReviewUseCase
import app.usecase.PlaylistUseCase
import app.usecase.SettingsUseCase2
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.PlaylistDetail

/**
 * What Dagger generates for [PlaylistDetailViewModel.PlaylistDetailViewModelFactory]: builds PlaylistDetailViewModel from the arguments of create and the
 * injected dependencies.
 */
class PlaylistDetailViewModel_PlaylistDetailViewModelFactory_Impl(
    private val playlistUseCaseProvider: Provider<PlaylistUseCase>,
    private val settingUseCaseProvider: Provider<SettingsUseCase2>,
    private val favoriteUseCaseProvider: Provider<FavoriteUseCase>,
    private val inAppReviewUseCaseProvider: Provider<InAppReviewUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val fileInfoUseCaseProvider: Provider<FileInfoUseCase>,
) : PlaylistDetailViewModel.PlaylistDetailViewModelFactory {
    /**
     * The argument order follows the constructor. The six dependency types all differ, so a
     * mismatch with the constructor fails to compile.
     */
    override fun create(playlistDetail: PlaylistDetail): PlaylistDetailViewModel = PlaylistDetailViewModel(playlistUseCaseProvider.get(), settingUseCaseProvider.get(), favoriteUseCaseProvider.get(), inAppReviewUseCaseProvider.get(), apiErrorHandlerProvider.get(), fileInfoUseCaseProvider.get(), playlistDetail)
}
