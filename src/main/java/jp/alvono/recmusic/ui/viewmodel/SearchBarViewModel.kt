/*
 * Holds the search bar's text and a query stream that follows it. The text starts as an empty
 * string. The first time QueryLiveData becomes active with no value, it launches a coroutine in
 * viewModelScope that copies each new distinct text into itself. requestClear sends a separate
 * clear event to whoever observes clearEventView.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.common.EventFactory

class SearchBarViewModel : ViewModel() {

    val queryText: MutableLiveData<String>
        get() = queryTextLiveData

    val queryLiveData: LiveData<String>
        get() = queryLiveDataImpl

    val clearEventView: LiveData<Unit>
        get() = clearEventLiveData

    /**
     * Starts as "" rather than null, so the query flow's first value is an empty query and never
     * null.
     */
    private val queryTextLiveData = MutableLiveData<String>().apply { value = "" }
    private val queryLiveDataImpl = QueryLiveData(this)
    private val clearEventLiveData = EventFactory.createEventLiveData<Unit>()

    /** The search bar binding posts here when the keyboard's search action (or Enter) is pressed. */
    @JvmField val searchAction = EventFactory.createLiveData<Unit>()

    /**
     * ユーザーのクリア要求を送信
     */
    fun requestClear(): Boolean {
        clearEventLiveData.value = Unit
        // The clear event is already set by the line above, so callers only get false back.
        return false
    }

    private class QueryLiveData(private val model: SearchBarViewModel) : MutableLiveData<String>() {
        override fun onActive() {
            // Once the collector has set a value, later re-activations return here, so no second
            // collector is launched. Only a value still null at activation starts collection.
            if (value != null) {
                return
            }
            model.viewModelScope.launch {
                // distinctUntilChanged drops repeats such as "ab" then "ab" again. conflate keeps
                // only the newest text if values arrive faster than they are collected. The
                // collector lives until viewModelScope is cancelled.
                model.queryText.asFlow().distinctUntilChanged().conflate().collect {
                    value = it
                }
            }
        }
    }
}
