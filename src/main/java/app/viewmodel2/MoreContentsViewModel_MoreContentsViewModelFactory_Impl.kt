/*
 * Builds a MoreContentsViewModel for one ItemMoreContents and an integer moreType, supplying a
 * RepositoryPair, album and playlist use cases and an error handler from providers.
 */
package app.viewmodel2

import app.usecase.AlbumUseCase
import app.usecase.RepositoryPair
import app.usecase.PlaylistUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemMoreContents

/**
 * What Dagger generates for [MoreContentsViewModel.MoreContentsViewModelFactory]: builds MoreContentsViewModel from the arguments of create and the
 * injected dependencies.
 */
class MoreContentsViewModel_MoreContentsViewModelFactory_Impl(
    private val artistUseCaseProvider: Provider<RepositoryPair>,
    private val albumUseCaseProvider: Provider<AlbumUseCase>,
    private val playlistUseCaseProvider: Provider<PlaylistUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
) : MoreContentsViewModel.MoreContentsViewModelFactory {
    /**
     * moreType is an unchecked Int passed straight through, so any value reaches the view model.
     * It and itemMoreContents follow the four provider results.
     */
    override fun create(itemMoreContents: ItemMoreContents, moreType: Int): MoreContentsViewModel = MoreContentsViewModel(artistUseCaseProvider.get(), albumUseCaseProvider.get(), playlistUseCaseProvider.get(), apiErrorHandlerProvider.get(), itemMoreContents, moreType)
}
