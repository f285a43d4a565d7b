/*
 * Loads the user's favorite music list off the main thread and gives each cloud track sort keys
 * for its title and artist plus its position in the fetched list. It then orders the list by the
 * sort order saved for favorite music. sortedFavorites calls fetchSortOrder only after a
 * successful fetch. A failed fetch returns an empty list, and shows an API error only for HTTP
 * response failures.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemFavorite
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.SortOrder
import jp.alvono.recmusic.model.SortOrderDisplayType
import jp.alvono.recmusic.model.sortedBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.EventFactory
import app.result.Result
import app.net.StringUtils
import app.usecase.FavoriteUseCase
import app.usecase.SettingsUseCase2

@StabilityInferred(parameters = 0)
class SlotItemCardFavoriteMusicViewModel(
    val favoriteUseCase: FavoriteUseCase,
    private val settingUseCase: SettingsUseCase2,
    private val apiErrorHandler: ApiErrorHandler
) : ViewModel() {

    private val _favoriteMusic = EventFactory.liveData<Event<List<ItemFavorite.Music>>>()
    val favoriteMusic = _favoriteMusic

    private val _errorEvents = EventFactory.liveData<Event<Unit>>()
    val errorEvents = _errorEvents
    /** The card binding's click posts here (the same event; the home screen opens the favorites). */
    @JvmField val cardClickEvent = _errorEvents

    suspend fun sortedFavorites(): List<ItemFavorite.Music> {
        val results = withContext(Dispatchers.IO) {
            favoriteUseCase.fetchMusicList()
        }
        when (results) {
            is Result.Success -> {
                val sortOrder = fetchSortOrder()
                // The index keeps each track's fetched position next to the title and artist keys
                // from StringUtils.toSortKey (argument 1), before sortedBy applies the saved
                // order.
                return results.value
                    .mapIndexed { index, cloud: ItemMusic.Cloud ->
                        ItemFavorite.Music(cloud, StringUtils.toSortKey(cloud.title, 1), StringUtils.toSortKey(cloud.artistName, 1), index)
                    }
                    .sortedBy(sortOrder)
            }
            is Result.Failure -> {
                // Failures other than HttpResponseException are dropped without a message. Both
                // kinds fall through to the empty list returned below.
                when (val ex: Throwable = results.exception) {
                    is HttpResponseException -> apiErrorHandler.requestShowApiError(ex.errorCode)
                }
            }
        }
        return emptyList()
    }

    private suspend fun fetchSortOrder(): SortOrder {
        val results = withContext(Dispatchers.IO) {
            settingUseCase.getSortOrder(SortOrderDisplayType.FAVORITE_MUSIC)
        }
        when (results) {
            is Result.Success -> {
                return results.value
            }
            is Result.Failure -> {
                // A failed settings read falls back to SortOrder.NEW, so the list still loads.
                return SortOrder.NEW
            }
        }
    }
}
