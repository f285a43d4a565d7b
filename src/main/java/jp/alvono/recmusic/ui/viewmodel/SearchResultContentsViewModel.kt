/*
 * Holds two visibility flags for the search result screen. resultVisible starts false.
 * searchVisible has no value until setSearchVisible is first called, so its observers get nothing
 * before that.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SearchResultContentsViewModel : ViewModel() {
    private val searchVisible = MutableLiveData<Boolean>()
    val searchVisibleView: LiveData<Boolean> = searchVisible

    private val resultVisible = MutableLiveData<Boolean>()
    val resultVisibleView: LiveData<Boolean> = resultVisible

    init {
        resultVisible.value = false
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setSearchVisible(visible: Boolean) {
        searchVisible.value = visible
    }

    fun setResultVisible(visible: Boolean) {
        resultVisible.value = visible
    }
}
