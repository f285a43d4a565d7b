/*
 * Loads every stored order off the main thread. Unless the sync state is FIRST, it replaces
 * uiState with an order list whose titles and artist names become sort keys, together with the
 * filter settings, display mode and whether a sync is running. The filtered list is then rebuilt.
 * With refresh set, a non-empty result moves the sync state to ADDITION and reloads, while an
 * empty result starts FetchOrderList instead.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.net.StringUtils
import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemOrder
import jp.alvono.recmusic.model.SyncOrderHistoryState
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun OrderListViewModel.invokeOrderHistory(refresh: Boolean) {
    // fetchOrderHistory runs on ioDispatcher; the rest continues in the caller's context.
    val result = withContext(ioDispatcher) { fetchOrderHistory() }
    when (result) {
        is Result.Success -> {
            if (result.data.isNotEmpty()) {
                // In the FIRST state uiState is left unchanged, but updateFilteredAlbumList below
                // still runs.
                if (orderListUseCase.getSyncState() != SyncOrderHistoryState.FIRST) {
                    uiState.update {
                        // An empty album title falls back to itemTitle, and an empty artistName to
                        // itemArtistName, before conversion to a sort key.
                        val albumList = result.data.mapIndexed { _, album ->
                            val title = StringUtils.toSortKey(
                                album.itemAlbum.albumTitle.ifEmpty { album.itemTitle }, 1
                            )
                            val artistName = StringUtils.toSortKey(
                                album.itemAlbum.artistName.ifEmpty { album.itemArtistName }, 1
                            )
                            ItemOrder(album, title, artistName)
                        }
                        val isSyncing = orderListUseCase.isSyncRunning()
                        val isAscending = orderListUseCase.orderListFilterMenuRepository.notFavoriteFilter
                        val isGrouped = orderListUseCase.orderListFilterMenuRepository.streamFilter
                        val sortKey = orderListUseCase.orderListFilterMenuRepository.sortRule
                        val displayMode = orderListUseCase.repository.getOrderFilter()
                        OrderListViewModel.OrderListUiState.OrderList(
                            isAscending,
                            isGrouped,
                            sortKey,
                            albumList,
                            displayMode,
                            isSyncing,
                        )
                    }
                }

                updateFilteredAlbumList()
                // 一度読み込んでから設定する
                if (refresh) {
                    orderListUseCase.setSyncState(SyncOrderHistoryState.ADDITION)
                    reloadOrderList(false)
                }
            } else {
                if (refresh) {
                    // Launched rather than awaited, so this function returns before the fetch
                    // ends.
                    viewModelScope.launch { FetchOrderList(this@invokeOrderHistory).run() }
                }
            }
        }

        is Result.Failure -> {
            (result.exception as? HttpResponseException)?.let { error ->
                apiErrorHandler.requestShowApiError(error.errorCode)
            }
        }
    }
}
