/*
 * Holds the genre list and one-shot Unit events for a theme search screen. On construction it
 * launches SearchThemeGenreCoroutine with this instance in viewModelScope. genres exposes _genres
 * read-only, and eventsLive and clickEvent share one event source.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.SchemeTransitionList
import app.event.Event
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.Genre
import jp.alvono.recmusic.model.SchemeTransition
import kotlinx.coroutines.launch
import app.common.EventFactory
import app.usecase.RepositoryHolder3

class SearchThemeViewModel(
    val searchUseCase: RepositoryHolder3,
    val apiErrorHandler: ApiErrorHandler,
    _schemeTransitionList: List<SchemeTransition>
) : ViewModel() {
    /**
     * Delegated property: reads go through a SchemeTransitionList wrapped around the constructor
     * list.
     */
    val schemeTransitionList: List<SchemeTransition> by SchemeTransitionList(
        _schemeTransitionList
    )

    private val _genres = MutableLiveData<List<Genre>>()

    /**
     * A [LiveData] for emitting the genres.
     */
    val genres: LiveData<List<Genre>> = _genres

    /**
     * A [LiveData] for one-shot events.
     */
    private val events = EventFactory.create<Unit>()
    /**
     * Observers of eventsLive receive every event posted through clickEvent, since both refer to
     * the same source.
     */
    val eventsLive: LiveData<Event<Unit>> = events
    /** The genre list binding's title click posts here (the same event). */
    @JvmField val clickEvent = events

    /**
     * Launched in viewModelScope, so the genre work is cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            SearchThemeGenreCoroutine(this@SearchThemeViewModel).run()
        }
    }

    interface SearchThemeProvider {
        fun create(_schemeTransitionList: List<SchemeTransition>): SearchThemeViewModel
    }

    companion object
}
