/*
 * Holds the search field's state and its one-shot UI events. The typed text is in keywordInput,
 * exposed read-only as keyword, and the text to search is in submittedKeyword. setKeywordInput
 * writes both. keywordSource is copied into a private mediator.
 */
package jp.alvono.recmusic.ui.viewmodel

import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory
import app.repository.ResourceProviderImpl
import app.repository.ResourceProvider
import app.viewmodel2.SearchTextLiveData

class SearchViewModel(
    searchUseCase: ResourceProviderImpl,
) : ViewModel() {

    /**
     * The implementation passed to the constructor is exposed only through the ResourceProvider
     * type.
     */
    val searchUseCase: ResourceProvider = searchUseCase

    private val keywordInput = MutableLiveData<String>("")
    val keyword: LiveData<String> = keywordInput

    val keywordSource = MutableLiveData<String>()
    private val keywordMediator = MediatorLiveData<String>()

    /**
     * Starts empty; setKeywordInput writes the same text here that it writes into keywordInput.
     */
    val submittedKeyword = MutableLiveData<String>("")

    /** Puts a text into the search field, as if typed (a tapped history entry): it is searched. */
    fun setKeywordInput(text: String) {
        keywordInput.value = text
        submittedKeyword.value = text
    }

    /**
     * The listener gets this view model itself when it is built.
     */
    val keyboardListener: SearchTextLiveData = SearchTextLiveData(this)

    private val searchClickEvent = EventFactory.createLiveData<Event<Unit>>()
    val searchClick: LiveData<Event<Unit>> = searchClickEvent

    val backEvent = EventFactory.createLiveData<Event<Unit>>()

    /**
     * Each event carries the view, an Int and the KeyEvent together as one Triple.
     */
    private val keyEventEvent = EventFactory.createLiveData<Event<Triple<View, Int, KeyEvent>>>()
    val keyEvent: LiveData<Event<Triple<View, Int, KeyEvent>>> = keyEventEvent

    private val submitEvent = EventFactory.createLiveData<Unit>()
    val submit: LiveData<Unit> = submitEvent

    init {
        // The mediator copies each keywordSource value only while it has an active observer.
        keywordMediator.addSource(keywordSource) { keywordMediator.value = it }
    }
}
