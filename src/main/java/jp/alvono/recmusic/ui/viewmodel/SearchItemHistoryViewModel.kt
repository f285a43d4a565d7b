/*
 * Carries two separate streams of Event-wrapped SearchItemHistory values, each with a read-only
 * view. One is for results and one is for details, so observers of one never receive the other.
 * The use case argument is not stored.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.model.SearchItemHistory
import app.common.EventFactory
import app.usecase.SearchResultUseCase

class SearchItemHistoryViewModel(
    searchResultUseCase: SearchResultUseCase
) : ViewModel() {

    val historyResults = EventFactory.create<SearchItemHistory>()
    val historyResultsView: LiveData<Event<SearchItemHistory>> = historyResults

    val historyDetails = EventFactory.create<SearchItemHistory>()
    val historyDetailsView: LiveData<Event<SearchItemHistory>> = historyDetails
}
