/*
 * Holds the playing list for the edit buttons as pairs of a string and a music item, starting
 * empty. It also declares two one-shot result events: one carries a list of such pairs, the other
 * carries plain music items.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory
import jp.alvono.recmusic.model.ItemMusic

@StabilityInferred(parameters = 0)
class PlayingListEditButtonsViewModel : ViewModel() {

    /**
     * The list starts as an empty list rather than null, so observers get a value right away.
     */
    private val _playingList = MutableLiveData<List<Pair<String, ItemMusic>>>().apply { value = emptyList() }
    val playingList: LiveData<List<Pair<String, ItemMusic>>> = _playingList

    init {
        // The mediator is built but not stored.
        MediatorLiveData<Boolean>().apply {
            addSource(playingList) { value = it.isNotEmpty() }
        }
    }

    /**
     * This event carries the pairs with their strings, while removeResult carries only ItemMusic
     * values.
     */
    private val _editResult = EventFactory.create<List<Pair<String, ItemMusic>>>()
    val editResult: LiveData<Event<List<Pair<String, ItemMusic>>>> = _editResult
    private val _removeResult = EventFactory.create<List<ItemMusic>>()
    val removeResult: LiveData<Event<List<ItemMusic>>> = _removeResult

}
