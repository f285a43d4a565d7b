/*
 * Specializes the shared cloud video view model for playback history. It passes the history use
 * case to the parent and answers getScreenId with the playback_history_empty_list string.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import app.viewmodel2.BaseMediaVideoViewModel
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemVideo
import app.repository.ResourceProviderImpl
import app.usecase.HistoryUseCase

@StabilityInferred(parameters = 0)
class PlaybackHistoryVideoViewModel(
    resourceProvider: ResourceProviderImpl,
    historyUseCase: HistoryUseCase,
    apiErrorHandler: ApiErrorHandler
) : BaseMediaVideoViewModel<ItemVideo.Cloud>(resourceProvider, historyUseCase, apiErrorHandler) {

    /**
     * The string is resolved once when the view model is built and reused on every call.
     */
    private val emptyMessage =
        ResourceProviderImpl.getString(resourceProvider, R.string.playback_history_empty_list)

    override fun getScreenId(): String = emptyMessage

}
