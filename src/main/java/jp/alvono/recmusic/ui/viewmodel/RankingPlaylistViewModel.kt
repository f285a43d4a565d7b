/*
 * Specializes the shared pager child playlist view model for ranking playlists. It passes the
 * ranking use case to the parent and answers getCategoryTitle with emptyMessage.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import app.viewmodel2.PagerChildPlaylistViewModel
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemPlaylist
import app.repository.ResourceProviderImpl
import app.usecase.RankingUseCase

@StabilityInferred(parameters = 0)
class RankingPlaylistViewModel(
    resourceProvider: ResourceProviderImpl?,
    rankingUseCase: RankingUseCase,
    apiErrorHandler: ApiErrorHandler
) : PagerChildPlaylistViewModel<ItemPlaylist.Ranking>(
    resourceProvider,
    rankingUseCase,
    apiErrorHandler
) {

    /**
     * The value is fixed at construction and public, and getCategoryTitle returns it unchanged.
     */
    val emptyMessage = ""

    override fun getCategoryTitle(): String = emptyMessage

}
