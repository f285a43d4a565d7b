/*
 * Keeps an artist list, a search query, a filtered list built from both, and a summary title built
 * from the filtered list, all wired together as LiveData in init. A change to either artists or
 * searchQuery reruns the filter, and every new filtered list rewrites the summary. After wiring,
 * init sets loading to true and launches FetchArtistListCoroutine in viewModelScope. Subclasses
 * supply only the screen title.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.ArtistListSource
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemArtist
import kotlinx.coroutines.launch
import app.repository.ResourceProviderImpl as AndroidResourceProvider

abstract class BaseArtistViewModel<IA : ItemArtist>(
    val artistRepository: AndroidResourceProvider,
    val mediaArtistUseCase: ArtistListSource<IA>,
    val apiErrorHandler: ApiErrorHandler,
) : ViewModel() {

    var loaded = false

    val artists: MutableLiveData<List<IA>> = MutableLiveData()

    val loadingState: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * This is the same LiveData object as loadingState, so a value set through either one is seen
     * by observers of both.
     */
    val loading: MutableLiveData<Boolean> = loadingState

    val searchQuery: MutableLiveData<String> = MutableLiveData<String>()

    val filteredArtists: MediatorLiveData<List<IA>> = MediatorLiveData<List<IA>>()

    val summary: MediatorLiveData<String> = MediatorLiveData<String>()

    init {
        // This is set before the sources are added because a null query would make the artists
        // source store null as the filtered list.
        searchQuery.value = ""
        filteredArtists.addSource(artists) { v ->
            filteredArtists.value = searchQuery.value?.let {
                filterArtists(it, v)
            }
        }

        // A query change refilters the currently held artists, or an empty list if none are loaded
        // yet.
        filteredArtists.addSource(searchQuery) { v ->
            filteredArtists.value = v?.let { filterArtists(it, artists.value.orEmpty()) }
        }

        // The summary count follows the filtered list, so it reflects the search; as for the album
        // lists, the count is shown only for a non-empty list, e.g. "Artists (3)".
        summary.addSource(filteredArtists) { v ->
            summary.value = if (v.orEmpty().isNotEmpty()) "${getScreenTitle()} (${v.orEmpty().size})" else getScreenTitle()
        }

        loading.value = true
        viewModelScope.launch {
            // The cast is unchecked; generic types are erased at runtime, so it does not fail
            // here.
            @Suppress("UNCHECKED_CAST")
            FetchArtistListCoroutine(this@BaseArtistViewModel as BaseArtistViewModel<ItemArtist>)()
        }
    }

    // An empty query passes the given list through; otherwise all loaded artists are matched case-insensitively.
    fun filterArtists(query: String, list: List<IA>?): List<IA>? {
        if (query.isEmpty()) {
            return list
        }

        // Matching runs over artists.value rather than the list argument and keeps the original
        // order; for example, the query "be" keeps "Beck".
        return artists.value?.mapNotNull {
            if (it.artistName.contains(query, true))
                it
            else null
        } ?: emptyList()
    }

    /**
     * This is used as the summary text, with the filtered count appended when the list is
     * non-empty.
     */
    abstract fun getScreenTitle(): String
}
