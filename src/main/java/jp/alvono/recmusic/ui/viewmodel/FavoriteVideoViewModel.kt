/*
 * Holds the user's favourite cloud videos and keeps them ordered by the favourite-video sort order
 * stored in settings. Init sets NEW, connects favoriteVideos to filteredVideos, and starts
 * loadSortOrder in viewModelScope. On success applySortOrder notes whether the order differs,
 * updates sortOrder and re-sorts the current favoriteVideos value; on failure the NEW default
 * stays.
 */
package jp.alvono.recmusic.ui.viewmodel

import jp.alvono.recmusic.model.SortOrderDisplayType
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemFavorite
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.SortOrder
import jp.alvono.recmusic.model.sortedBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.viewmodel2.BaseMediaVideoViewModel
import app.repository.ResourceProviderImpl
import app.result.Result
import app.ui2.LiveDataDispatchObserver
import app.usecase.FavoriteUseCase
import app.usecase.SettingsUseCase2
import java.util.concurrent.atomic.AtomicBoolean

class FavoriteVideoViewModel(
    val settingUseCase: SettingsUseCase2,
    res: ResourceProviderImpl,
    favoriteUseCase: FavoriteUseCase,
    apiErrorHandler: ApiErrorHandler
) : BaseMediaVideoViewModel<ItemVideo.Cloud>(res, favoriteUseCase, apiErrorHandler) {

    /**
     * Built once from the string resource and returned by getScreenId.
     */
    val emptyMessage = ResourceProviderImpl.getString(res, R.string.favorite_empty_video_list)
    val sortOrder = MutableLiveData<SortOrder>()
    val sortOrderLiveData = sortOrder
    val favoriteVideos = MediatorLiveData<List<ItemFavorite.Video>>()
    val sortInFlight = AtomicBoolean(false)


    init {
        sortOrder.value = SortOrder.NEW
        // Mirrors filteredVideos into favoriteVideos so filter results show in this list.
        favoriteVideos.addSource(filteredVideos, LiveDataDispatchObserver(15, favoriteVideos, this))
        viewModelScope.launch { loadSortOrder() }
    }

    /**
     * withContext keeps the settings read off the main thread and resumes in viewModelScope, where
     * applySortOrder can set LiveData values.
     */
    suspend fun loadSortOrder() {
        val result = withContext(Dispatchers.IO) { settingUseCase.getSortOrder(SortOrderDisplayType.FAVORITE_VIDEO) }
        if (result is Result.Success) {
            applySortOrder(result.value)
        }
    }

    fun applySortOrder(sortOrder: SortOrder) {
        // remembers whether the order actually changed
        sortInFlight.set(this.sortOrder.value != sortOrder)
        this.sortOrder.value = sortOrder
        val value = favoriteVideos.value
        // If favoriteVideos has no value yet, nothing is sorted and it stays null.
        favoriteVideos.value = value?.sortedBy(sortOrder)
    }

    override fun getScreenId() = emptyMessage
}
