/*
 * Builds an AlbumDetailViewModel for a cloud album from seven providers and two caller values, the
 * album and a list of scheme transitions. Each create resolves all seven providers anew and passes
 * them in field order, so two screens opened from the same factory get separate view models.
 */
package app.viewmodel2

import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.usecase.AlbumUseCase
import app.usecase.FavoriteUseCase
import app.usecase.FileInfoUseCase
import app.usecase.InAppReviewUseCase
import app.usecase.SettingsUseCase2
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.SchemeTransition

/**
 * What Dagger generates for [AlbumDetailViewModel.AlbumDetailViewModelFactory]: builds AlbumDetailViewModel from the arguments of create and the
 * injected dependencies.
 */
class AlbumDetailViewModel_AlbumDetailViewModelFactory_Impl(
    private val albumUseCaseProvider: Provider<AlbumUseCase>,
    private val favoriteUseCaseProvider: Provider<FavoriteUseCase>,
    private val settingUseCaseProvider: Provider<SettingsUseCase2>,
    private val inAppReviewUseCaseProvider: Provider<InAppReviewUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val resourceProviderProvider: Provider<AndroidResourceProvider>,
    private val fileInfoUseCaseProvider: Provider<FileInfoUseCase>,
) : AlbumDetailViewModel.AlbumDetailViewModelFactory {
    /**
     * The seven dependencies come first, then the caller's album and schemeTransitions in that
     * order. The list is handed over as given, with no check for an empty list.
     */
    override fun create(album: AlbumDetail.Cloud, schemeTransitions: List<SchemeTransition>): AlbumDetailViewModel = AlbumDetailViewModel(albumUseCaseProvider.get(), favoriteUseCaseProvider.get(), settingUseCaseProvider.get(), inAppReviewUseCaseProvider.get(), apiErrorHandlerProvider.get(), resourceProviderProvider.get(), fileInfoUseCaseProvider.get(), album, schemeTransitions)
}
