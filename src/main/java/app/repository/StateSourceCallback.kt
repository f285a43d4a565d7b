package app.repository

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.SearchItemHistory
import jp.alvono.recmusic.model.toDefault
import jp.alvono.recmusic.model.SearchResult

/**
 * The source observer two view models give their mediators, chosen by [kind]: 7 passes each fetched my-playlist
 * detail on as the plain detail the screen's observers read (every track kept), 9 publishes the search histories of
 * each search result.
 */
class StateSourceCallback(
    private val target: MediatorLiveData<*>,
    private val kind: Int,
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            7 -> (target as MediatorLiveData<Any?>).value = (value as MyPlaylistDetail.Mixed).toDefault(false)
            9 -> (target as MediatorLiveData<List<SearchItemHistory>>).value = (value as SearchResult).searchHistories
        }
    }
}
