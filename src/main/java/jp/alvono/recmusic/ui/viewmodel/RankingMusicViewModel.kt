/*
 * Specializes the shared pager child music list view model for ranked cloud music. It passes the
 * ranking use case to the parent and answers getListName with emptyMessage.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import app.viewmodel2.PagerChildMusicListViewModel
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemMusic
import app.repository.ResourceProviderImpl
import app.usecase.RankingUseCase

@StabilityInferred(parameters = 0)
class RankingMusicViewModel(
    resourceProvider: ResourceProviderImpl,
    rankingUseCase: RankingUseCase,
    apiErrorHandler: ApiErrorHandler,
) : PagerChildMusicListViewModel<ItemMusic.Cloud>(
    resourceProvider,
    rankingUseCase,
    apiErrorHandler
) {
    /**
     * The value is fixed at construction and public, and getListName returns it unchanged.
     */
    val emptyMessage = ""

    override fun getListName(): String = emptyMessage

}
