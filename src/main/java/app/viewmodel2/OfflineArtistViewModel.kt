/*
 * Produces the offline artist list with search filtering. artistNames merges the pager view
 * model's music, video and album lists through three separate observers, and filteredNames
 * recombines those names with searchQuery. emptyMessageView derives the empty-state text from the
 * filtered list, and filter matches names against a query text.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.observer.DispatchObserver
import app.ui2.MultiObserver
import app.ui2.SwitchObserver
import app.ui2.SwitchObserver2
import app.ui2.SwitchObserver4
import jp.alvono.recmusic.R
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.repository.ResourceProviderImpl as ResourceHelper

class OfflineArtistViewModel(
        context: AndroidResourceProvider,
        offlinePagerViewModel: OfflinePagerViewModel
) : ViewModel() {
    @JvmField val resourceHelper: ResourceHelper = context

    val artistNames = MediatorLiveData<List<String>>().apply {
        addSource(offlinePagerViewModel.musicItems, SwitchObserver2(12, offlinePagerViewModel, this))
        addSource(offlinePagerViewModel.videoItems, SwitchObserver(16, offlinePagerViewModel, this))
        addSource(offlinePagerViewModel.albumItems, DispatchObserver(15, offlinePagerViewModel, this))
    }

    init {
        // Created but never kept
        MutableLiveData<Any>()
    }

    val searchQuery = MutableLiveData<String>().apply {
        // Starts empty, which filter treats as no filtering.
        value = ""
    }

    val filteredNames = MediatorLiveData<List<String>>().apply {
        addSource(artistNames, MultiObserver(9, this@OfflineArtistViewModel, this))
        addSource(searchQuery, SwitchObserver4(15, this, this@OfflineArtistViewModel))
    }

    /**
     * Read once at construction from the resource provider.
     */
    val emptyMessage: String = context.getString(R.string.offline_empty_artist_list)

    val emptyMessageView = MediatorLiveData<String>().apply {
        addSource(
                filteredNames,
                ArtistFilterObserver(
                        offlinePagerViewModel,
                        this@OfflineArtistViewModel,
                        this
                )
        )
    }

    interface Factory {
        fun create(offlinePagerViewModel: OfflinePagerViewModel): OfflineArtistViewModel
    }

    /**
     * An empty text returns items unchanged. Otherwise items is not consulted: the
     * case-insensitive substring match runs over artistNames' current value, and an empty list
     * comes back when that has no value yet. For example, text "ab" over names [Abba, Beck, Cab]
     * gives [Abba, Cab].
     */
    fun filter(text: String, items: List<String>): List<String> {
        if (text.isEmpty()) {
            return items
        }
        val names = this.artistNames.value ?: return emptyList()
        val result = ArrayList<String>()
        for (item in names) {
            if (item.contains(text, true)) {
                result.add(item)
            }
        }
        return result
    }
}
