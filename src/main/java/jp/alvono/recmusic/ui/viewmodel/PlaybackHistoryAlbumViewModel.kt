/*
 * Specialises the pager album list for playback history. The playback_history_empty_list string is
 * resolved once at construction through the resource provider and is returned from getScreenTitle.
 * All three constructor arguments are passed unchanged to PagerChildAlbumListViewModel.
 */
package jp.alvono.recmusic.ui.viewmodel

import app.viewmodel2.PagerChildAlbumListViewModel
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemAlbum
import app.repository.ResourceProviderImpl
import app.usecase.HistoryUseCase

class PlaybackHistoryAlbumViewModel(resourceProvider: ResourceProviderImpl, historyUseCase: HistoryUseCase, apiErrorHandler: ApiErrorHandler) : PagerChildAlbumListViewModel<ItemAlbum>(resourceProvider, historyUseCase, apiErrorHandler) {

    private val emptyListMessage = ResourceProviderImpl.getString(resourceProvider, R.string.playback_history_empty_list)

    override fun getScreenTitle(): String {
        return emptyListMessage
    }


}
