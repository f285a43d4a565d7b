/*
 * Specializes the shared pager child playlist view model for playback history. It passes the
 * history use case to the parent and takes the category title from the playback_history_empty_list
 * string resource.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import app.viewmodel2.PagerChildPlaylistViewModel
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemPlaylist
import app.repository.ResourceProviderImpl
import app.usecase.HistoryUseCase

@StabilityInferred(parameters = 0)
class PlaybackHistoryPlaylistViewModel(
    resourceProvider: ResourceProviderImpl?,
    historyUseCase: HistoryUseCase,
    apiErrorHandler: ApiErrorHandler
) : PagerChildPlaylistViewModel<ItemPlaylist>(resourceProvider, historyUseCase, apiErrorHandler) {

    /**
     * The string is resolved once at construction, using the nullable provider given to the
     * constructor.
     */
    private val emptyMessage =
        ResourceProviderImpl.getString(resourceProvider, R.string.playback_history_empty_list)

    /**
     * Returns the cached string, so a later resource or locale change is not picked up.
     */
    override fun getCategoryTitle(): String = emptyMessage

}
