/*
 * Holds the user's favourite playlists for a pager page, sorted by an order saved in settings.
 * Construction sets the order to NEW, makes favoritePlaylists follow filteredPlaylists, and
 * launches a read of the favourite-playlist sort order. A successful read is passed to
 * applySortOrder, which flags whether the order changed, stores it and re-sorts the current list.
 * A failed read leaves NEW in place.
 */
package jp.alvono.recmusic.ui.viewmodel

import jp.alvono.recmusic.model.SortOrderDisplayType
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemFavorite
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.SortOrder
import jp.alvono.recmusic.model.sortedBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.observer.DispatchObserver
import app.viewmodel2.PagerChildPlaylistViewModel
import app.repository.ResourceProviderImpl
import app.result.Result
import app.usecase.FavoriteUseCase
import app.usecase.SettingsUseCase2
import java.util.concurrent.atomic.AtomicBoolean

class FavoritePlaylistViewModel(
    val settingUseCase: SettingsUseCase2,
    res: ResourceProviderImpl,
    favoriteUseCase: FavoriteUseCase,
    apiErrorHandler: ApiErrorHandler
) : PagerChildPlaylistViewModel<ItemPlaylist>(res, favoriteUseCase, apiErrorHandler) {

    /**
     * Looked up once when the view model is built and returned by getCategoryTitle.
     */
    val emptyMessage = ResourceProviderImpl.getString(res, R.string.favorite_empty_playlist_list)
    val sortOrder = MutableLiveData<SortOrder>()
    val sortOrderLiveData = sortOrder
    val favoritePlaylists = MediatorLiveData<List<ItemFavorite.Playlist>>()
    val sortInFlight = AtomicBoolean(false)


    init {
        sortOrder.value = SortOrder.NEW
        // Feeds filteredPlaylists into favoritePlaylists, so filtering is reflected in the sorted list.
        favoritePlaylists.addSource(filteredPlaylists, DispatchObserver(12, favoritePlaylists, this))
        viewModelScope.launch { loadSortOrder() }
    }

    /**
     * withContext moves only the settings call to the IO dispatcher; applySortOrder then runs back
     * in viewModelScope on the main thread, which setting LiveData values directly requires.
     */
    suspend fun loadSortOrder() {
        val result = withContext(Dispatchers.IO) { settingUseCase.getSortOrder(SortOrderDisplayType.FAVORITE_PLAYLIST) }
        if (result is Result.Success) {
            applySortOrder(result.value)
        }
    }

    fun applySortOrder(sortOrder: SortOrder) {
        // remembers whether the order actually changed
        sortInFlight.set(this.sortOrder.value != sortOrder)
        this.sortOrder.value = sortOrder
        val value = favoritePlaylists.value
        // A null list, before any has been delivered, is left null rather than sorted.
        favoritePlaylists.value = value?.sortedBy(sortOrder)
    }

    override fun getCategoryTitle() = emptyMessage


}
