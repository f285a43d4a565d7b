/*
 * Builds a PlaylistDetailViewModel3 on each call to create. The four create arguments go first, in
 * the order they are given, followed by one value from each of the four providers.
 */
package app.viewmodel2

import app.usecase.DrawableBitmapConverter
import app.usecase.FavoriteUseCase
import app.usecase.CurrentProfileUseCase
import javax.inject.Provider
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * What Dagger generates for [PlaylistDetailViewModel3.PlaylistViewModelFactory]: builds PlaylistDetailViewModel3 from the arguments of create and the
 * injected dependencies.
 */
class PlaylistDetailViewModel3_PlaylistViewModelFactory_Impl(
    private val favoriteUseCaseProvider: Provider<FavoriteUseCase>,
    private val userProfileUseCaseProvider: Provider<CurrentProfileUseCase>,
    private val apiErrorHandlerProvider: Provider<ApiErrorHandler>,
    private val imageResourceUseCaseProvider: Provider<DrawableBitmapConverter>,
) : PlaylistDetailViewModel3.PlaylistViewModelFactory {
    /**
     * canEdit, showHeader and isOfficial are all Boolean, so swapping them here or in the
     * constructor still compiles; the order here must match PlaylistDetailViewModel3's parameters.
     */
    override fun create(canEdit: Boolean, showHeader: Boolean, isOfficial: Boolean, item: ItemPlaylist): PlaylistDetailViewModel3 = PlaylistDetailViewModel3(canEdit, showHeader, isOfficial, item, favoriteUseCaseProvider.get(), userProfileUseCaseProvider.get(), apiErrorHandlerProvider.get(), imageResourceUseCaseProvider.get())
}
