/*
 * Holds the state of a news popup. A mutable newsItems list feeds newsItemsMerged through a
 * SourceObserver, and newsItemsView is the same mediator under another name. Close requests and
 * URLs travel as Event streams, each with a public writable holder and a read-only view.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.viewmodel2.SourceObserver
import app.event.Event
import jp.alvono.recmusic.model.HomeItemNews
import kotlinx.coroutines.CoroutineDispatcher
import app.common.EventFactory
import app.usecase.HomeNewsMapper

/**
 * Receives an IO dispatcher and keeps it as newsListener, the context the news calls run in.
 */
class NewsPopupViewModel(
    val newsUseCase: HomeNewsMapper,
    ioDispatcher: CoroutineDispatcher
): ViewModel() {

    val newsListener: CoroutineDispatcher = ioDispatcher
    val newsItems = MutableLiveData<List<HomeItemNews>>()
    /**
     * The mediator observes newsItems only while it has an active observer itself, so nothing
     * flows through it until a view subscribes.
     */
    val newsItemsMerged: MediatorLiveData<List<HomeItemNews>> =
        MediatorLiveData<List<HomeItemNews>>().apply {
            addSource(newsItems, SourceObserver(this, 7))
        }
    val newsItemsView: MediatorLiveData<List<HomeItemNews>> = newsItemsMerged

    val closeEvent = MutableLiveData<Event<Unit>>()
    val closeEvents: LiveData<Event<Unit>> = closeEvent

    val _urlEvent = EventFactory.create<String>()
    val urlEvent: LiveData<Event<String>> = _urlEvent
}
