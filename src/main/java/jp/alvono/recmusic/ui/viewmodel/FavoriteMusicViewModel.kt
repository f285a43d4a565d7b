/*
 * Holds the user's favourite cloud music list for a pager page and keeps it ordered by a sort
 * order saved in settings. At construction the order starts as NEW, favoriteMusic is set to follow
 * filteredMusicList, and a coroutine reads the saved order for the favourite-music screen. Only a
 * successful read reaches applySortOrder, which records whether the order changed, publishes the
 * new order and re-sorts whatever list is current.
 */
package jp.alvono.recmusic.ui.viewmodel

import jp.alvono.recmusic.model.SortOrderDisplayType
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemFavorite
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.SortOrder
import jp.alvono.recmusic.model.sortedBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.viewmodel2.PagerChildMusicListViewModel
import app.repository.ResourceProviderImpl
import app.result.Result
import app.ui2.SwitchingObserver
import app.usecase.DownloadUseCase
import app.usecase.FavoriteUseCase
import app.usecase.SettingsUseCase2
import app.usecase.WidgetUseCase
import java.util.concurrent.atomic.AtomicBoolean

class FavoriteMusicViewModel(
    val settingUseCase: SettingsUseCase2,
    res: ResourceProviderImpl,
    favoriteUseCase: FavoriteUseCase,
    apiErrorHandler: ApiErrorHandler,
    val downloaderUseCase: DownloadUseCase,
    val widgetUseCase: WidgetUseCase
) : PagerChildMusicListViewModel<ItemMusic.Cloud>(res, favoriteUseCase, apiErrorHandler) {

    /**
     * Resolved once at construction from the string resource; getListName returns it.
     */
    val emptyMessage = ResourceProviderImpl.getString(res, R.string.favorite_empty_music_list)
    val sortOrder = MutableLiveData<SortOrder>()
    val sortOrderLiveData = sortOrder
    val favoriteMusic = MediatorLiveData<List<ItemFavorite.Music>>()
    val sortInFlight = AtomicBoolean(false)

    init {
        sortOrder.value = SortOrder.NEW
        // Mirrors filteredMusicList into favoriteMusic through the observer, so filter changes reach
        // this list.
        favoriteMusic.addSource(filteredMusicList, SwitchingObserver(5, favoriteMusic, this))
        viewModelScope.launch { loadSortOrder() }
    }

    /**
     * Only the settings read runs on the IO dispatcher; the result comes back to viewModelScope's
     * main thread, where applySortOrder may set LiveData values directly, and a failed read leaves
     * the order at NEW.
     */
    suspend fun loadSortOrder() {
        val result = withContext(Dispatchers.IO) { settingUseCase.getSortOrder(SortOrderDisplayType.FAVORITE_MUSIC) }
        if (result is Result.Success) {
            applySortOrder(result.value)
        }
    }

    fun applySortOrder(sortOrder: SortOrder) {
        // remembers whether the order actually changed
        sortInFlight.set(this.sortOrder.value != sortOrder)
        this.sortOrder.value = sortOrder
        val value = favoriteMusic.value
        // If no list has been delivered yet, the value is null and stays null instead of being
        // sorted.
        favoriteMusic.value = value?.sortedBy(sortOrder)
    }

    override fun getListName() = emptyMessage


}
