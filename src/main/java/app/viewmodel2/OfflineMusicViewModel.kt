/*
 * Builds the offline library list from OfflinePagerViewModel's music items, narrowed by a type
 * filter and a text query, and exposes an empty-state message. allMusic mirrors the pager's items,
 * filteredMusic recomputes whenever allMusic, query or filter changes, and status follows
 * filteredMusic.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.OfflineFilter
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.repository.ResourceProviderImpl as ResourceHelper

class OfflineMusicViewModel(
    resourceProvider: AndroidResourceProvider,
    offlinePagerViewModel: OfflinePagerViewModel,
) : ViewModel() {

    @JvmField val resourceProvider: ResourceHelper = resourceProvider

    val allMusic = MediatorLiveData<List<ItemMusic>>().apply {
        addSource(offlinePagerViewModel.musicItems) {
            value = it.map { it.itemMusic }
        }
    }

    /**
     * filter starts with no value, so filteredMusic emits nothing until the owner sets a filter.
     */
    val filter = MutableLiveData<OfflineFilter>()
    /**
     * query starts as the empty string so it never blocks the first filtering pass.
     */
    val query = MutableLiveData<String>().apply { value = "" }

    // アクティブなフィルターとクエリで絞り込んだライブラリアイテム
    val filteredMusic = MediatorLiveData<List<ItemMusic>>().apply {
        fun filterMusic() {
            val query = query.value
            val filter = filter.value
            val allMusic = allMusic.value

            // While any input is still null, the previous filtered value is kept rather than
            // cleared.
            if (query != null && filter != null && allMusic != null) {
                value = filterMusic(query, filter, allMusic)
            }
        }

        addSource(allMusic) { filterMusic() }
        addSource(query) { filterMusic() }
        addSource(filter) { filterMusic() }
    }

    val emptyMessage = resourceProvider.getString(R.string.offline_empty_music_list)

    val status = MediatorLiveData<String>().apply {
        addSource(filteredMusic) {
            // Both a null list and a non-empty list clear the message; only an empty filtered list
            // shows emptyMessage.
            value = if (it != null && it.isEmpty()) {
                emptyMessage
            } else {
                null
            }
        }
    }

    companion object {

        /**
         * Example: query "ab" with filter LOCAL keeps only the ItemMusic.Local items whose title
         * or artistName contains "ab", ignoring case. An empty query returns the type-filtered
         * list unchanged.
         */
        fun filterMusic(query: String, filter: OfflineFilter, items: List<ItemMusic>): List<ItemMusic> {
            var matching = when (filter) {
                OfflineFilter.ALL -> items
                OfflineFilter.LOCAL -> items.filterIsInstance<ItemMusic.Local>()
                OfflineFilter.CLOUD -> items.filterIsInstance<ItemMusic.Cloud>()
            }
            if (query.isEmpty()) {
                return matching
            }
            // タイトルかアーティスト名が一致するものだけ残す
            matching =
                matching.filter {
                    // or does not short-circuit, so artistName is checked even when the title
                    // already matches; the result is the same as with ||.
                    it.title.contains(query, true) or it.artistName.contains(query, true)
                }
            return matching
        }
    }

    interface Factory {
        fun create(offlinePagerViewModel: OfflinePagerViewModel): OfflineMusicViewModel
    }
}
