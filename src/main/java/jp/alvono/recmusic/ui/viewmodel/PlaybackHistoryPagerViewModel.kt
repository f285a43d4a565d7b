/*
 * Holds the state of a two-page playback history pager: a music list, a cloud video list and the
 * selected page index, which start as empty lists and page 0. pagerState combines all three to
 * report whether the list on the selected page is empty. Two one-shot events and fromIdentifier
 * are also kept here.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemVideo

@StabilityInferred(parameters = 0)
class PlaybackHistoryPagerViewModel : PagerViewModel() {

    private val _musicList = MutableLiveData<List<ItemMusic>>().apply { value = emptyList() }
    /**
     * This is the same object as _musicList, but typed as MutableLiveData, so code outside the
     * class can set the list, and pagerState then recomputes.
     */
    val musicList: MutableLiveData<List<ItemMusic>> = _musicList
    private val _videoList = MutableLiveData<List<ItemVideo.Cloud>>().apply { value = emptyList() }
    val videoList: LiveData<List<ItemVideo.Cloud>> = _videoList
    val pageIndex = MutableLiveData<Int>().apply { value = 0 }

    // Whether the list of the selected page is empty.
    val pagerState = MediatorLiveData<Boolean>().apply {
        // Page 0 reads the music list and any other index reads the video list, and a null list
        // counts as empty. Example: with pageIndex 1 and an empty videoList, the result is true
        // even when musicList has items.
        addSource(musicList) {
            value = if (pageIndex.value == 0) it.isEmpty() else videoList.value.isNullOrEmpty()
        }
        addSource(videoList) {
            value = if (pageIndex.value == 0) musicList.value.isNullOrEmpty() else it.isEmpty()
        }
        // Switching pages recomputes the flag from the stored lists, so it follows the page
        // without waiting for either list to change.
        addSource(pageIndex) {
            value = if (it == 0) musicList.value.isNullOrEmpty() else videoList.value.isNullOrEmpty()
        }
    }

    private val _reloadEvent = MutableLiveData<Event<Unit>>()
    val reloadEvent: LiveData<Event<Unit>> = _reloadEvent
    private val _scrollEvent = MutableLiveData<Event<Unit>>()
    val scrollEvent: LiveData<Event<Unit>> = _scrollEvent

    /**
     * This is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fromIdentifier: String

}
