/*
 * Keeps the tracks picked for adding in one mutable list inside LiveData, and derives its size and
 * emptiness through two MediatorLiveData. addMusic and removeMusic change the list in place, then
 * assign it back so that observers and both mediators recompute. Cloud items are matched by
 * trackId and Local items by msMediaId, and items of any other subtype are ignored.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import jp.alvono.recmusic.model.ItemMusic

class AddMusicPagerViewModel : PagerViewModel() {

    private val _musicList = MutableLiveData<MutableList<ItemMusic>>()
    val musicListView: MutableLiveData<MutableList<ItemMusic>> = _musicList

    /**
     * A MediatorLiveData follows its source only while it is itself observed.
     */
    val musicCount = MediatorLiveData<Int>().apply {
        addSource(musicListView) { musicList ->
            value = musicList.size
        }
    }

    val hasMusic = MediatorLiveData<Boolean>().apply {
        addSource(musicListView) { musicList ->
            value = musicList.isNotEmpty()
        }
    }

    init {
        val initMusicList: MutableList<ItemMusic> = mutableListOf()
        // The value is set here, so the !! reads below find a list from construction onward.
        _musicList.value = initMusicList
    }

    // Adds the item unless an entry with the same id is already selected
    fun addMusic(itemMusic: ItemMusic) {
        if (itemMusic is ItemMusic.Cloud) {
            // For example, adding a Cloud item whose trackId is already in the list changes
            // nothing and notifies no one.
            if (!_musicList.value!!.any { it is ItemMusic.Cloud && itemMusic.trackId == it.trackId }) {
                if (_musicList.value!!.add(itemMusic)) {
                    // Re-post the same list so observers are notified
                    _musicList.value = _musicList.value
                }
            }
        } else if (itemMusic is ItemMusic.Local) {
            if (!_musicList.value!!.any { it is ItemMusic.Local && itemMusic.msMediaId == it.msMediaId }) {
                if (_musicList.value!!.add(itemMusic)) {
                    _musicList.value = _musicList.value
                }
            }
        }
    }

    fun removeMusic(itemMusic: ItemMusic) {
        if (itemMusic is ItemMusic.Cloud) {
            // removeAll drops every match and returns false if none is found, so removing an
            // absent item does not notify.
            if (_musicList.value!!.removeAll { it is ItemMusic.Cloud && it.trackId == itemMusic.trackId }) {
                _musicList.value = _musicList.value
            }
        } else if (itemMusic is ItemMusic.Local) {
            if (_musicList.value!!.removeAll { it is ItemMusic.Local && it.msMediaId == itemMusic.msMediaId }) {
                _musicList.value = _musicList.value
            }
        }
    }

}
