/*
 * Specializes the shared cloud video view model for rankings. It passes the ranking use case to
 * the parent and answers getScreenId with emptyMessage.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import app.viewmodel2.BaseMediaVideoViewModel
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemVideo
import app.repository.ResourceProviderImpl
import app.usecase.RankingUseCase

@StabilityInferred(parameters = 0)
class RankingVideoViewModel(
    resourceProvider: ResourceProviderImpl,
    rankingUseCase: RankingUseCase,
    apiErrorHandler: ApiErrorHandler
) : BaseMediaVideoViewModel<ItemVideo.Cloud>(resourceProvider, rankingUseCase, apiErrorHandler) {

    /**
     * The value is fixed at construction and public, and getScreenId returns it unchanged.
     */
    val emptyMessage = ""

    override fun getScreenId(): String = emptyMessage

}
