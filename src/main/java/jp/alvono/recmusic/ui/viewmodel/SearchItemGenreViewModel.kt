/*
 * Exposes genre picks as a LiveData of Event-wrapped Genre values, read-only through
 * genreResultsView. The constructor's argument is not kept.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.model.Genre
import app.common.EventFactory
import app.usecase.RepositoryHolder3

class SearchItemGenreViewModel(
    searchUseCase: RepositoryHolder3,
) : ViewModel() {
    val genreResults = EventFactory.create<Genre>()
    val genreResultsView: LiveData<Event<Genre>> = genreResults
}
