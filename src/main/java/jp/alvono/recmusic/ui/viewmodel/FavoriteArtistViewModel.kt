/*
 * Shows favorite artists in a sort order loaded from settings. The artist list is a mediator fed
 * from the inherited filteredArtists through SwitchObserver4 10. The order starts as NEW and is
 * then overwritten by the stored order for the favorite-artist display once the IO read succeeds.
 * applySortOrder notes in sortChanged whether the order differs from the current one, publishes it
 * and re-sorts the artists already held.
 */
package jp.alvono.recmusic.ui.viewmodel

import jp.alvono.recmusic.model.SortOrderDisplayType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.viewmodel2.BaseArtistViewModel
import app.ui2.SwitchObserver4
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemFavorite
import jp.alvono.recmusic.model.SortOrder
import jp.alvono.recmusic.model.sortedBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.ResourceProviderImpl
import app.result.Result
import app.usecase.FavoriteUseCase
import app.usecase.SettingsUseCase2
import java.util.concurrent.atomic.AtomicBoolean

class FavoriteArtistViewModel(
    val settingUseCase: SettingsUseCase2,
    resourceProvider: ResourceProviderImpl,
    favoriteUseCase: FavoriteUseCase,
    apiErrorHandler: ApiErrorHandler
): BaseArtistViewModel<ItemArtist.Cloud>(
    resourceProvider,
    favoriteUseCase,
    apiErrorHandler
) {
    private val screenTitle = ResourceProviderImpl.getString(
        resourceProvider,
        R.string.favorite_empty_artist_list
    )

    override fun getScreenTitle() = screenTitle

    val sortOrderState = MutableLiveData<SortOrder>()
    val currentSortOrder = sortOrderState

    private val _artistList = MediatorLiveData<List<ItemFavorite.Artist>>()
    val artistList: LiveData<List<ItemFavorite.Artist>> = _artistList

    val sortChanged = AtomicBoolean(false)
    init {
        sortOrderState.value = SortOrder.NEW

        _artistList.addSource(
            filteredArtists,
            SwitchObserver4(
                10,
                _artistList,
                this
            )
        )

        viewModelScope.launch {
            loadSortOrder()
        }
    }

    suspend fun loadSortOrder() {
        // Reads the stored order off the main thread; on any non-success result the order stays at
        // NEW.
        val result = withContext(Dispatchers.IO) { settingUseCase.getSortOrder(SortOrderDisplayType.FAVORITE_ARTIST) }

        if(result is Result.Success) {
            applySortOrder(result.value)
        }
    }

    fun applySortOrder(sortOrder: SortOrder){
        // Set before the new order is stored so it compares against the old one; e.g. switching
        // from NEW to another order sets it to true.
        sortChanged.set(sortOrderState.value != sortOrder)

        sortOrderState.value = sortOrder

        // Only re-sorts an existing list; while the mediator holds no value the list stays null.
        _artistList.value = _artistList.value?.sortedBy(sortOrder)
    }
}
