package app.ui2

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.dialog.NavigationHelper
import app.result.Result
import app.usecase.OrderListUseCase
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.SyncOrderHistoryState
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel.OrderListEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts on the order list's pending events while the screen is started, each once (it is dropped from
 * the pending list as AccountNavigationCollector drops its targets): the empty screen's link button
 * (Refresh) checks the store link and opens the account link screen when there is none, else reads
 * the history again; Retry starts the order-history sync (OrderHistoryWorker) and ItemUpdate the
 * refetch of the stored orders' albums (UpdateOrderHistoryWorker), the list reading the stored orders
 * once a run ends (StopDownload: the run already going when the screen opened); ShowSort opens the
 * sort and filter menu; Close leaves the screen.
 */
class OrderListEventCollector(
    private val fragment: OrderListFragment,
    private val host: OrderListFragment,
    private val viewModel: OrderListViewModel,
    private val continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Bound to the view it was launched with: a rebuilt view's collector takes over, so no event
        // is acted on twice.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.eventStateFlow.collect { events ->
                for (event in events) {
                    when (event) {
                        OrderListEvent.Refresh -> viewModel.viewModelScope.launch { refresh() }
                        OrderListEvent.Retry -> observeRun(viewModel.orderListUseCase.startOrderHistorySync())
                        is OrderListEvent.ItemUpdate -> observeRun(viewModel.orderListUseCase.startOrderHistoryUpdate())
                        OrderListEvent.Close -> NavigationHelper.popBackStack(host)
                        // The filter button: the sort and filter menu (CtxMenu.OrderListFilter) over the list.
                        OrderListEvent.ShowSort -> ContextMenuDialogFragment().apply {
                            arguments = Bundle().apply { putSerializable("ctx_menu", CtxMenu.OrderListFilter); putString("from_screen_key", viewModel.currentScreenName()) }
                        }.show(host.requireActivity().supportFragmentManager, ContextMenuDialogFragment.TAG)
                        // A filter switch changed (OrderListActionHandler stored its flag): the list is filtered again.
                        OrderListEvent.ShowOptions, OrderListEvent.ClearSearch -> viewModel.updateFilteredAlbumList()
                        // The screen opened (or reloads) while a sync runs: its loading ends with that run.
                        OrderListEvent.StopDownload -> if (viewModel.orderListUseCase.isSyncRunning()) {
                            observeRun(viewModel.orderListUseCase.workManager.getWorkInfosForUniqueWorkLiveData(OrderListUseCase.ORDER_HISTORY_WORK).map { it.firstOrNull() })
                        }
                        else -> {}
                    }
                    while (true) {
                        val oldValue = viewModel.eventState.value
                        if (viewModel.eventState.compareAndSet(oldValue, oldValue.filter { it != event })) break
                    }
                }
            }
        }
    }

    private suspend fun refresh() {
        val check = withContext(viewModel.ioDispatcher) { viewModel.orderListUseCase.invokeOrderLinkageCheck() }
        if (check is Result.Success && check.value.isHistoryLinked != true) {
            if (host.activity == null) return
            val tag = AccountAssociationFragment.TAG
            host.requireActivity().supportFragmentManager.beginTransaction()
                .addToBackStack(tag)
                .replace(R.id.fragment_container, AccountAssociationFragment(), tag)
                .commit()
        } else if (check is Result.Success) {
            viewModel.invokeOrderHistory()
        }
    }

    private fun observeRun(run: androidx.lifecycle.LiveData<out androidx.work.WorkInfo?>) {
        run.observe(host, object : Observer<androidx.work.WorkInfo?> {
            override fun onChanged(value: androidx.work.WorkInfo?) {
                val info = value
                if (info != null && info.state.isFinished) {
                    run.removeObserver(this)
                    // The stored orders are read as an added sync's, so the list state takes them.
                    viewModel.orderListUseCase.setSyncState(SyncOrderHistoryState.ADDITION)
                    viewModel.finishedSyncOrderHistory(false)
                    viewModel.invokeOrderHistory(false)
                }
            }
        })
    }
}
