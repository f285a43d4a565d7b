/*
 * Runs as a background coroutine worker that pages through order history, storing albums and
 * publishing progress, then shows a completion toast and sends analytics. Everything from setting
 * the sync id through the paging loop runs inside one runCatching on the IO dispatcher. The
 * counters and diff list are declared outside that block so the later toast and analytics steps
 * can read them. In a sync run that has synced before, stored albums are compared with the
 * refetched ones and each difference is logged. The worker's result is the outcome of the last
 * page request.
 */
package jp.alvono.recmusic.common.worker

import android.content.Context
import android.widget.Toast
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.OrderAlbum
import jp.alvono.recmusic.model.SyncOrderHistoryState
import jp.alvono.recmusic.model.getDiffAlbum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result as ApiResult
import app.analytics2.AnalyticsLogger
import app.analytics2.BundleKey
import app.analytics2.UiEvent
import app.usecase.OrderListUseCase
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Context and worker parameters are supplied per run through assisted injection; the use case and
 * the analytics logger come from the dependency graph.
 */
@HiltWorker
class OrderHistoryWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val orderListUseCase: OrderListUseCase,
    private val firebaseAnalyticsHelper: AnalyticsLogger
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        var totalRegisterCount = 0
        val diffList = mutableListOf<Pair<OrderAlbum, OrderAlbum>>()
        var beforeCount = 0

        val workResult = runCatching {
            withContext(Dispatchers.IO) {
                // The sync id holds the start time in milliseconds and is read back at the end to
                // compute the link duration.
                orderListUseCase.repository.setSyncId(System.currentTimeMillis())
                orderListUseCase.repository.getOrderSize()
                orderListUseCase.repository.clearSession()

                // This stays failure if the loop never runs, for example when the repository
                // already reports cancellation; otherwise each page overwrites it.
                var result: Result = Result.failure()
                val isSyncProcess = orderListUseCase.shouldSyncOrderHistory()
                // Outside a sync run, paging resumes from the stored last sync time when one
                // exists; null means start from the first page.
                var nextOrderSeq: Long? =
                    if (!isSyncProcess && orderListUseCase.repository.getLastSyncTime() != -1L) {
                        orderListUseCase.repository.getLastSyncTime()
                    } else {
                        null
                    }

                // A fresh start stamps the order token with the current date formatted as
                // year/month/day.
                if (nextOrderSeq == null) {
                    val date = Date()
                    val format = SimpleDateFormat("yyyy/MM/dd").format(date)
                    orderListUseCase.repository.setOrderToken(format)
                }

                val oldOrderHistoryList = mutableListOf<OrderAlbum>()
                // Old albums are loaded only for a sync run with a stored last sync time; a failed
                // load leaves the list empty, so no differences are found.
                if (isSyncProcess && orderListUseCase.repository.getLastSyncTime() != -1L) {
                    when (val res = orderListUseCase.getOrderAlbums(0L)) {
                        is ApiResult.Success -> {
                            oldOrderHistoryList.addAll(res.value)
                        }
                        is ApiResult.Failure -> {
                            // noop
                        }
                    }
                }
                // This is read after the old list is loaded and before paging, so the after count
                // minus this value is what the run added, e.g. 40 before and 55 after gives 15.
                beforeCount = orderListUseCase.repository.getOrderSize()

                // The loop ends when a page returns -1 as its next sequence, after any failure, or
                // when the repository reports cancellation; a null cancel flag does not stop it.
                while ((nextOrderSeq == null || nextOrderSeq != -1L)
                    && orderListUseCase.repository.isCancelled() != true
                ) {
                    // A from value of -1 requests the first page.
                    val from = if (nextOrderSeq == null) {
                        -1
                    } else {
                        nextOrderSeq.toInt()
                    }
                    when (val res = orderListUseCase.fetchOrderHistory(from)) {
                        is ApiResult.Success -> {
                            val history = res.value
                            nextOrderSeq = history.nextOrderSeq
                            totalRegisterCount += history.albumList.size

                            // A sync run reports the running count of fetched albums, while other
                            // runs report the stored order count.
                            val progressValue = if (isSyncProcess) {
                                totalRegisterCount
                            } else {
                                orderListUseCase.repository.getOrderSize()
                            }
                            val progressData = Data.Builder()
                                .putInt("progress", progressValue)
                                .build()
                            setProgress(progressData)

                            // Each fetched album is compared with every old album that shares its
                            // itemId, and only non-empty differences are kept, paired with the old
                            // album.
                            if (isSyncProcess && orderListUseCase.repository.getLastSyncTime() != -1L) {
                                history.albumList.forEach {
                                    oldOrderHistoryList
                                        .filter { old ->
                                            it.itemId == old.itemId
                                        }
                                        .forEach { old ->
                                            val diff = old.getDiffAlbum(it)
                                            if (diff != OrderAlbum.EMPTY) {
                                                diffList.add(Pair(old, diff))
                                            }
                                        }
                                }
                            }
                            result = Result.success()
                        }
                        is ApiResult.Failure -> {
                            // The error code is handed to observers through the failure output
                            // data.
                            val errorCode = (res.exception as HttpResponseException).errorCode
                            val errorData = Data.Builder()
                                .putInt("result_error_code", errorCode)
                                .build()
                            result = Result.failure(errorData)
                            // Forcing -1 ends the loop after the first failed page.
                            nextOrderSeq = -1L
                        }
                    }
                }
                result
            }
        }.getOrElse {
            // Any exception inside the block returns failure straight from doWork, skipping the
            // toast and analytics.
            return Result.failure()
        }

        withContext(Dispatchers.Main) {
            // The toast must run on the main thread and appears only when at least one album was
            // fetched.
            if (totalRegisterCount != 0) {
                Toast.makeText(
                    applicationContext,
                    "購入履歴連携完了",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        val afterCount = withContext(Dispatchers.IO) {
            orderListUseCase.repository.getOrderSize()
        }
        val hiddenCount = withContext(Dispatchers.IO) {
            orderListUseCase.repository.getOrderTotal()
        }

        // Each recorded difference is logged as its own purchase history event.
        if (diffList.isNotEmpty()) {
            diffList.forEach {
                firebaseAnalyticsHelper.logPurchaseHistory("全件再取得", it.first, it.second)
            }
        }

        // The division label is the refetch label when the updated flag is set; otherwise the sync
        // state picks the first-time or the additional label.
        val addType = if (orderListUseCase.repository.hasUpdatedFlag()) {
            "再取得"
        } else {
            if (orderListUseCase.getSyncState() == SyncOrderHistoryState.FIRST) {
                "初回"
            } else {
                "追加"
            }
        }

        val startTime = orderListUseCase.repository.getSyncId()
        // This is elapsed seconds since the sync id was set, e.g. 2500 ms gives "2.5". With no
        // sync id, the finish event is not logged.
        val preparationTime = if (startTime != null) {
            ((System.currentTimeMillis().toDouble() - startTime.toLong()) / 1000.0).toString()
        } else {
            null
        }
        if (preparationTime != null) {
            firebaseAnalyticsHelper.logEvent5(
                UiEvent.ORDER_HISTORY_LINKAGE_FINISH,
                BundleKey.purchaseHistoryTotalCount,
                afterCount.toString(),
                BundleKey.availableAlbumCount,
                hiddenCount.toString(),
                BundleKey.additionalFetchCount,
                (afterCount - beforeCount).toString(),
                BundleKey.division,
                addType,
                BundleKey.linkDuration,
                preparationTime
            )
        }

        // The toast and analytics run whether the last page succeeded or failed; only this value
        // reports the outcome.
        return workResult
    }
}
