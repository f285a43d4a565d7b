/*
 * Serves as a base for album list screens. On construction it loads albums of type IA from an
 * AlbumListSource and keeps them in LiveData. fetchAlbumList runs the load on the IO dispatcher
 * and writes the results back in viewModelScope. The album list and filterQuery both feed
 * filteredAlbums, which in turn feeds title. Subclasses supply only the screen title.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ResourceProviderImpl as ResourceHelper
import app.result.Result
import app.usecase.AlbumListSource
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemAlbum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class PagerChildAlbumListViewModel<IA : ItemAlbum>(
    val repository: ResourceHelper,
    private val mediaAlbumUseCase: AlbumListSource<IA>,
    private val apiErrorHandler: ApiErrorHandler
) : ViewModel() {

    /**
     * Set to true after a successful load and never reset in this class; a failed load leaves it
     * unchanged.
     */
    var loaded: Boolean = false
    private val _albums = MutableLiveData<List<IA>>()
    val albums: LiveData<List<IA>> get() = _albums
    private val _loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _loading
    val filterQuery = MutableLiveData<String>()

    /**
     * A change from either source triggers a refilter. orEmpty covers a null query or list.
     */
    val filteredAlbums = MediatorLiveData<List<IA>>().apply {
        addSource(_albums) { value = filterAlbums(filterQuery.value.orEmpty(), it) }
        addSource(filterQuery) { value = filterAlbums(it, _albums.value.orEmpty()) }
    }

    /**
     * Example: a screen title of Albums with 12 filtered albums shows Albums (12), while an empty
     * result shows the bare title.
     */
    val title = MediatorLiveData<String>().apply {
        addSource(filteredAlbums) {
            value = if (it.isNotEmpty()) {
                "${getScreenTitle()} (${it.size})"
            } else {
                getScreenTitle()
            }
        }
    }

    abstract fun getScreenTitle(): String

    /**
     * Runs after the property initializers, so the mediators already exist. The empty list and
     * query are set before the load starts.
     */
    init {
        _albums.value = listOf()
        filterQuery.value = ""
        fetchAlbumList()
    }

    fun fetchAlbumList() {
        // Set synchronously with setValue, so fetchAlbumList must be called on the main thread.
        _loading.value = true
        viewModelScope.launch {
            // The branches resume on viewModelScope's main dispatcher, where setValue is allowed.
            when (val result = withContext(Dispatchers.IO) { mediaAlbumUseCase.loadAlbums() }) {
                is Result.Success -> {
                    loaded = true
                    _albums.value = result.value
                    _loading.value = false
                }
                is Result.Failure -> {
                    // On failure the previous album list stays as it was, and only
                    // HttpResponseException reaches the error handler.
                    _loading.value = false
                    (result.exception as? HttpResponseException)?.let {
                        apiErrorHandler.requestShowApiError(it.errorCode)
                    }
                }
            }
        }
    }

    /**
     * An empty query returns the list argument unchanged.
     */
    fun filterAlbums(query: String, list: List<IA>) : List<IA> {
        if (query.isEmpty()) {
            return list
        }
        // A non-empty query filters the current _albums value rather than the list argument,
        // matching title or artist name ignoring case; for example, query rock matches an artist
        // named Rock Band.
        return _albums.value.orEmpty().filter {
            it.albumTitle.contains(query, true) or it.artistName.contains(query, true)
        }
    }
}
