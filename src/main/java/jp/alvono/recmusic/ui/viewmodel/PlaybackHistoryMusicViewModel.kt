/*
 * Specialises the pager music list for playback history by chaining LiveData. The inherited
 * musicList feeds musicItems through a PlaybackHistoryObserver, and musicItems in turn feeds the
 * inherited titleLive through a MultiObserver. getListName returns the playback_history_empty_list
 * string, which is resolved once at construction.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.MediatorLiveData
import app.viewmodel2.PagerChildMusicListViewModel
import app.viewmodel2.PlaybackHistoryObserver
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemMusic
import app.ui2.MultiObserver
import app.repository.ResourceProviderImpl
import app.usecase.HistoryUseCase
import app.usecase.WidgetUseCase

class PlaybackHistoryMusicViewModel(
    resourceProvider: ResourceProviderImpl,
    historyUseCase: HistoryUseCase,
    widgetUseCase: WidgetUseCase,
    apiErrorHandler: ApiErrorHandler
) : PagerChildMusicListViewModel<ItemMusic>(resourceProvider, historyUseCase, apiErrorHandler) {

    private val emptyListMessage =
        ResourceProviderImpl.getString(resourceProvider, R.string.playback_history_empty_list)

    /**
     * A MediatorLiveData observes its sources only while it is active, so musicList is observed
     * only while something observes musicItems or titleLive.
     */
    val musicItems = MediatorLiveData<List<ItemMusic>>().apply {
        addSource(
            musicList,
            PlaybackHistoryObserver(this@PlaybackHistoryMusicViewModel, widgetUseCase, this, historyUseCase, apiErrorHandler)
        )
    }

    /**
     * This init block must stay after musicItems. Kotlin runs initializers in source order, so
     * moving it up would pass a null musicItems to addSource.
     */
    init {
        titleLive.addSource(musicItems, MultiObserver(12, this, resourceProvider))
    }

    override fun getListName(): String {
        return emptyListMessage
    }
}
