package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemAlbum
import kotlinx.coroutines.launch
import app.observer.SwitchObserver
import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.ui2.LiveDataDispatchObserver
import app.ui2.SwitchObserver4
import app.ui2.SwitchingObserver
import app.usecase.AdditionalInfoUseCase
import app.usecase.AlbumUseCase

class OfflinePagerChildAlbumListViewModel(
    private val resourceProvider: AndroidResourceProvider,
    val additionalInfoUseCase: AdditionalInfoUseCase,
    val albumUseCase: AlbumUseCase,
    internal val offlineViewModel: OfflinePagerViewModel,
    internal val additionalInfoKey: String
) : ViewModel() {
    /**
     * All albums before filtering.
     */
    val albums = MutableLiveData<List<ItemAlbum>>().apply {
        // Starts empty instead of null, so derived observers see an empty list before the fetch
        // started in init completes.
        value = emptyList()
    }

    /**
     * Album list derived from [albums].
     */
    val filteredAlbums = MediatorLiveData<List<ItemAlbum>>().apply {
        addSource(albums, SwitchObserver4(14, this@OfflinePagerChildAlbumListViewModel, this))
    }

    /**
     * Used for tracking filter query which is currently applied.
     */
    val searchQuery = MutableLiveData<String>().apply {
        // Starts empty, which filterAlbums treats as "no filter applied".
        value = ""
    }

    /**
     * Empty state of the album list, derived from [filteredAlbums] and [searchQuery].
     */
    private val emptyState = MediatorLiveData<Boolean>().apply {
        addSource(
            filteredAlbums,
            LiveDataDispatchObserver(
                20,
                this@OfflinePagerChildAlbumListViewModel,
                this
            )
        )
        addSource(
            searchQuery,
            SwitchObserver(15, this, this@OfflinePagerChildAlbumListViewModel)
        )
    }

    private val noneAlbumContents: String =
        resourceProvider.getString(R.string.offline_empty_album_list)

    /**
     * Used for tracking the string which should be shown in empty state.
     */
    val emptyMessageLive = MediatorLiveData<String>().apply {
        addSource(
            emptyState,
            SwitchingObserver(
                10,
                this@OfflinePagerChildAlbumListViewModel,
                this
            )
        )
    }

    /**
     * Loading begins as soon as the view model is created, and results arrive asynchronously on
     * viewModelScope.
     */
    init {
        viewModelScope.launch { fetchLocalAlbumList() }
    }

    /**
     * Filters the given [albums] by album title or artist name, ignoring case.
     *
     * @param query query used to filter album list.
     * @param albums list returned as is when [query] is empty.
     * @return [albums] if [query] is empty, otherwise the matching albums of [albums].
     */
    fun filterAlbums(query: String, albums: List<ItemAlbum>): List<ItemAlbum> {
        // With an empty query, the given list is returned unchanged; otherwise the given list is
        // searched.
        return if (query.isEmpty()) {
            albums
        } else {
            albums.filter {
                // Matches on either title or artist, ignoring case, e.g. "abc" matches an artist
                // named "ABC Band".
                it.albumTitle.contains(query, true) or
                        it.artistName.contains(query, true)
            }
        }
    }

    interface OfflinePagerChildAlbumListProvider {
        fun create(offlinePagerViewModel: OfflinePagerViewModel, key: String): OfflinePagerChildAlbumListViewModel
    }
}
