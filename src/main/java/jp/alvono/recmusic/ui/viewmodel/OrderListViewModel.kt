/*
 * Holds the state of an order-history list screen and starts the loading and syncing of that
 * history through the use case. The ui state moves from Initial to Loading, OrderList or Empty. An
 * OrderList keeps three lists: the raw albumList, a sorted and filtered list built from it, and a
 * searched list built from that, so the filtered list must be rebuilt before a search reads it.
 * Screen events are held as a list in eventState. init registers two listeners with the use case
 * and onCleared removes them, while the repository's update flag, cancel flag and last sync date
 * are shared with other code.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsLogger
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.usecase.OrderListUseCase
import app.usecase.LoginUseCase
import app.settings.ListLayout
import app.settings.SortOrder2
import app.viewmodel2.ArtistSortKeyComparator
import app.viewmodel2.invokeOrderHistory as invokeOrderHistoryCoroutine
import app.viewmodel2.ItemTitleComparator
import app.viewmodel2.OrderListActionHandler
import app.viewmodel2.OrderListInputTextLiveData
import app.viewmodel2.OrderTimestampComparator
import app.viewmodel2.OrderTimestampComparator2
import app.viewmodel2.SortChangeListener
import app.viewmodel2.UpdateOrderAlbumContinuation
import dialog.DialogManager
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemOrder
import jp.alvono.recmusic.model.OrderAlbum
import jp.alvono.recmusic.model.SyncOrderHistoryState
import app.webclient.NetworkChecker
import app.dialog.AppActions.retryUpdate
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderListViewModel(
    val apiErrorHandler: ApiErrorHandler,
    val orderListUseCase: OrderListUseCase,
    val connectivityHelper: NetworkChecker,
    val dialogManager: DialogManager,
    val firebaseAnalyticsHelper: AnalyticsLogger,
    val savedStateHandle: SavedStateHandle,
    val loginUseCase: LoginUseCase,
    val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Must be assigned before it is first read, or the lateinit access throws.
     */
    lateinit var pages: MediatorLiveData<*>

    /**
     * Falls back to a fixed screen name when the saved state has no "screen_key". The result is
     * turned into the screen id sent with analytics events.
     */
    fun currentScreenName(): String =
        savedStateHandle.get<String>("screen_key") ?: "購入履歴一覧"
    /**
     * Only an OrderList state carries filters, so every other state reports no active filter.
     */
    fun hasActiveFilter(): Boolean {
        val current = _uiState.value as? OrderListUiState.OrderList ?: return false
        return current.notFavoriteFilter || current.streamFilter
    }

    /**
     * The canceling flag is set only while the state is Loading. The repository's cancel flag and
     * the analytics event are set and sent in every state.
     */
    fun cancelOrderLinkage() {
        if (_uiState.value is OrderListUiState.Loading) {
            _uiState.update {
                with(it as OrderListUiState.Loading) {
                    copy(canceling = true)
                }
            }
        }
        orderListUseCase.repository.setCancelled(true)
        firebaseAnalyticsHelper.logEvent1(
            UiEvent.ORDER_HISTORY_LINKAGE_CANCEL,
            BundleKey.screenId,
            ScreenNames.getScreenId(currentScreenName())
        )
    }

    /**
     * Starts as Initial and is changed only through update calls in this class.
     */
    private val _uiState: MutableStateFlow<OrderListUiState> =
        MutableStateFlow(OrderListUiState.Initial)
    val uiState: MutableStateFlow<OrderListUiState> = _uiState

    /**
     * Pending screen events kept as a list, which init and reloadOrderList write through
     * retryUpdate.
     */
    val eventState = MutableStateFlow(listOf<OrderListEvent>())
    val eventStateFlow = eventState.asStateFlow()

    val actionHandler = OrderListActionHandler(this)
    private val sortChangeListener = SortChangeListener(this)

    /**
     * Starts as an empty string, so applySearch(null) searches with an empty keyword and keeps the
     * filtered list as it is.
     */
    val searchQuery = MutableLiveData<String>().apply { value = "" }
    val searchKeyword = searchQuery

    val inputTextLiveData = OrderListInputTextLiveData(this)

    /**
     * Seeded from the repository's updated flag. reloadOrderList reads it so that a sync already
     * running does not reset syncStartMillis.
     */
    private var syncRunning: Boolean

    /** Whether the last order-history sync work failed. */
    var isError = false
    private var syncStartMillis: Long

    init {
        syncRunning = orderListUseCase.repository.hasUpdatedFlag()
        syncStartMillis = System.currentTimeMillis()
        // When a sync is already running, a FIRST sync shows Loading with zero counts, and in
        // either case a StopDownload event is posted.
        if (orderListUseCase.isSyncRunning()) {
            if (orderListUseCase.getSyncState() == SyncOrderHistoryState.FIRST) {
                _uiState.update { OrderListUiState.Loading(0, 0, false) }
            }
            eventState.retryUpdate(OrderListEvent.StopDownload)
        }
        // Loading starts before the last sync date is stored. onCleared sets that date back to
        // null, and the listeners added here are removed there.
        invokeOrderHistory()
        val currentDate = Date()
        orderListUseCase.repository.setLastSyncDate(currentDate)
        orderListUseCase.orderSyncListeners.add(actionHandler)
        orderListUseCase.orderHistoryListeners.add(sortChangeListener)
    }

    fun invokeOrderHistory(initialLoad: Boolean = true) {
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch { invokeOrderHistoryCoroutine(initialLoad) }
    }

    /** Refetches one album of the list (UpdateOrderAlbumContinuation), showing the list's loading flag meanwhile. */
    fun updateSelectedAlbum(album: OrderAlbum) {
        // Has no effect unless the state is an OrderList.
        setLoading(true)
        // Both fields are set before the continuation is invoked inside the coroutine.
        val continuation = UpdateOrderAlbumContinuation()
        continuation.viewModel = this
        continuation.album = album
        viewModelScope.launch { continuation() }
    }

    /** Whether the shown order list is loading (refetching) items: the list state's loading flag. */
    val isLoadingItems: Boolean
        get() = (_uiState.value as? OrderListUiState.OrderList)?.loading == true

    fun setLoading(loading: Boolean) {
        // Leaves every state other than OrderList unchanged.
        _uiState.update { (it as? OrderListUiState.OrderList)?.copy(loading = loading) ?: it }
    }

    /**
     * Sorts the orders by the current sort rule, applies the favorite and stream filters
     * and then reapplies the search.
     */
    fun updateFilteredAlbumList() {
        if (_uiState.value is OrderListUiState.OrderList) {
            _uiState.update { uiState ->
                val typedUiState = uiState as OrderListUiState.OrderList
                // The sort rule's ordinal picks one of four comparators. Any other ordinal keeps
                // albumList in its stored order.
                val sortedAlbumList = when (typedUiState.sortRule.ordinal) {
                    0 -> typedUiState.albumList.sortedWith(OrderTimestampComparator())
                    1 -> typedUiState.albumList.sortedWith(OrderTimestampComparator2())
                    2 -> typedUiState.albumList.sortedWith(ItemTitleComparator())
                    3 -> typedUiState.albumList.sortedWith(ArtistSortKeyComparator())
                    else -> typedUiState.albumList
                }.mapIndexed { _, itemOrder -> itemOrder.orderAlbum }

                // With both filters on, three albums (one favorite, one with albumId -1L, one
                // plain) leave only the plain one. With both filters off, all three stay.
                val filteredAlbumList = sortedAlbumList
                    .filter { album -> !(typedUiState.notFavoriteFilter && album.itemAlbum.isFavorite) }
                    // the stream filter drops albums without an album id
                    .filter { album -> !typedUiState.streamFilter || album.itemAlbum.albumId != -1L }

                typedUiState.copy(filteredAlbumList = filteredAlbumList)
            }
        }
        // Runs outside the state check, but applySearch itself has no effect unless the state is
        // an OrderList.
        applySearch(null)
    }

    fun changeLayout(newLayout: ListLayout) {
        val currentState = _uiState.value as? OrderListUiState.OrderList ?: return
        // Returning early here keeps an unchanged layout from being stored again or logged again.
        if (newLayout == currentState.layoutOption) return
        orderListUseCase.repository.setOrderFilter(newLayout)
        _uiState.update { state -> (state as OrderListUiState.OrderList).copy(layoutOption = newLayout) }
        // The when has no else branch, so it covers every ListLayout value with the name logged to
        // analytics.
        val layoutName = when (newLayout) {
            ListLayout.DEFAULT_LIST -> "リスト"
            ListLayout.TWO_TILE -> "タイル2列"
            ListLayout.THREE_TILE -> "タイル3列"
        }
        firebaseAnalyticsHelper.logEvent2(
            UiEvent.ORDER_HISTORY_LIST_LAYOUT_OPTION,
            BundleKey.screenId,
            ScreenNames.getScreenId(currentScreenName()),
            BundleKey.itemName,
            layoutName
        )
    }

    /**
     * Picks the keyword in this order: the given searchWord, then the stored searchKeyword, then
     * the previous searchedAlbumList unchanged. For example, applySearch(null) with a stored ""
     * returns the whole filteredAlbumList.
     */
    fun applySearch(searchWord: String?) {
        if (_uiState.value is OrderListUiState.OrderList) {
            _uiState.update { uiState ->
                val typedUiState = uiState as OrderListUiState.OrderList
                val filteredSearchedAlbumList = searchWord?.let {
                    searchAlbums(it, typedUiState.filteredAlbumList)
                } ?: searchKeyword.value?.let { word ->
                    searchAlbums(word, typedUiState.filteredAlbumList)
                } ?: typedUiState.searchedAlbumList

                typedUiState.copy(searchedAlbumList = filteredSearchedAlbumList)
            }
        }
    }

    /**
     * An empty keyword returns the list as it is and logs nothing. Any other keyword logs a search
     * event on each call, including the calls that updateFilteredAlbumList makes through
     * applySearch.
     */
    fun searchAlbums(keyword: String, filteredAlbumList: List<OrderAlbum>): List<OrderAlbum> =
        if (keyword.isEmpty()) {
            filteredAlbumList
        } else {
            firebaseAnalyticsHelper.logEvent2(
                UiEvent.ORDER_HISTORY_LIST_SEARCH,
                BundleKey.screenId,
                ScreenNames.getScreenId(currentScreenName()),
                BundleKey.searchWord,
                keyword
            )
            // An album matches when any of four fields contains the keyword, ignoring case. For
            // example, "abc" matches the album title "ABCD".
            filteredAlbumList.filter { album ->
                with(album.itemAlbum) {
                    albumTitle.contains(keyword, ignoreCase = true) ||
                            artistName.contains(keyword, ignoreCase = true)
                } ||
                        album.itemTitle.contains(keyword, ignoreCase = true) ||
                        album.itemArtistName.contains(keyword, ignoreCase = true)
            }
        }

    sealed class OrderListUiState {
        object Initial : OrderListUiState()
        object Empty : OrderListUiState()
        /**
         * Counts shown while orders are linked. canceling is set by cancelOrderLinkage.
         */
        data class Loading(
            val totalCount: Int,
            val linkedCount: Int,
            val canceling: Boolean
        ) : OrderListUiState()

        /**
         * filteredAlbumList and searchedAlbumList are derived from albumList by
         * updateFilteredAlbumList and applySearch. The defaults start all three lists empty.
         */
        data class OrderList(
            val notFavoriteFilter: Boolean = false,
            val streamFilter: Boolean = false,
            val sortRule: SortOrder2 = SortOrder2.PURCHASE_DATA_DESC,
            val albumList: List<ItemOrder> = emptyList(),
            val layoutOption: ListLayout = ListLayout.DEFAULT_LIST,
            val progressBarVisibility: Boolean = false,
            val filteredAlbumList: List<OrderAlbum> = emptyList(),
            val searchedAlbumList: List<OrderAlbum> = emptyList(),
            val totalCount: Int = 0,
            val linkedCount: Int = 0,
            val loading: Boolean = false,
        ) : OrderListUiState()
    }

    /**
     * When checkOrderCount is set, the order total is read on ioDispatcher. A total of zero
     * switches to Empty, resets the repository flags and stops there.
     */
    fun finishedSyncOrderHistory(checkOrderCount: Boolean) {
        viewModelScope.launch {
            if (checkOrderCount) {
                val membersSongCount = withContext(ioDispatcher) {
                    orderListUseCase.repository.getOrderTotal()
                }
                if (membersSongCount == 0) {
                    _uiState.update { OrderListUiState.Empty }
                    orderListUseCase.repository.markSyncPending()
                    orderListUseCase.repository.setUpdateFlag(false)
                    return@launch
                }
            }
            // An existing OrderList keeps its lists and only clears the progress and loading
            // flags. Any other state becomes a new OrderList built from the stored filter, sort
            // and layout settings, with empty lists.
            _uiState.update {
                if (_uiState.value is OrderListUiState.OrderList) {
                    (it as OrderListUiState.OrderList).copy(
                        progressBarVisibility = false,
                        loading = false,
                    )
                } else {
                    OrderListUiState.OrderList(
                        notFavoriteFilter = orderListUseCase.orderListFilterMenuRepository.notFavoriteFilter,
                        streamFilter = orderListUseCase.orderListFilterMenuRepository.streamFilter,
                        sortRule = orderListUseCase.orderListFilterMenuRepository.sortRule,
                        layoutOption = orderListUseCase.repository.getOrderFilter(),
                    )
                }
            }
            // Both paths that build an OrderList end with the same repository flag reset as the
            // Empty path.
            orderListUseCase.repository.markSyncPending()
            orderListUseCase.repository.setUpdateFlag(false)
        }
    }

    sealed interface OrderListEvent {
        object Refresh : OrderListEvent
        object Retry : OrderListEvent
        data class ItemUpdate(val item: OrderAlbum) : OrderListEvent
        object Scroll : OrderListEvent
        object ShowSort : OrderListEvent
        object ShowOptions : OrderListEvent
        object Close : OrderListEvent
        object ClearSearch : OrderListEvent
        object StopDownload : OrderListEvent
    }

    override fun onCleared() {
        // Undoes what init did: clears the last sync date and removes both listeners before the
        // base cleanup runs.
        orderListUseCase.repository.setLastSyncDate(null)
        orderListUseCase.orderSyncListeners.remove(actionHandler)
        orderListUseCase.orderHistoryListeners.remove(sortChangeListener)
        super.onCleared()
    }

    fun reloadOrderList(isSync: Boolean) {
        // With no valid network, only the API error with code -12 is requested and the state stays
        // as it is.
        if (connectivityHelper.hasValidNetwork()) {
            if (isSync) {
                orderListUseCase.setSyncState(SyncOrderHistoryState.ADDITION)
                // syncStartMillis is reset only when no sync was marked as running, so repeated
                // reloads during one sync keep the first start time.
                if (!syncRunning) {
                    syncStartMillis = System.currentTimeMillis()
                }
                syncRunning = true
            }
            val uiState = _uiState.value
            // An OrderList shows its loading flag and Empty switches to Loading with zero counts.
            // Initial and Loading stay as they are.
            if (uiState is OrderListUiState.OrderList) {
                _uiState.update { (it as OrderListUiState.OrderList).copy(loading = true) }
            } else if (uiState is OrderListUiState.Empty) {
                _uiState.update { OrderListUiState.Loading(0, 0, false) }
            }
            // StopDownload is posted before Retry.
            eventState.retryUpdate(OrderListEvent.StopDownload)
            eventState.retryUpdate(OrderListEvent.Retry)
        } else {
            apiErrorHandler.requestShowApiError(-12)
        }
    }
}
