/*
 * Records a polling entry for a video when start is called. The timestamp is taken once, before
 * any coroutine runs, so it marks the call time. Shop users get a shop record carrying the
 * player's network id and BSSID, with a missing value becoming an empty string. Other users get a
 * plain record. Either record is logged and then inserted through the view model's play history
 * use case on the given scope.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.PlayHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger

class CreatePollingDataJob(
    private val scope: CoroutineScope,
    private val viewModel: ExoVideoPlayerViewModel,
    private val video: ItemVideo
) {
    fun start() {
        val timestamp = System.currentTimeMillis()
        if(viewModel.shopUseCase.isShopUser()) {
            scope.launch {
                val polling = PlayHistory.PollingShop.createPolling(
                    video,
                    viewModel.fieldId,
                    timestamp,
                    viewModel.shopUseCase.playerService.getNetworkId()?.toString() ?: "",
                    viewModel.shopUseCase.playerService.getBssid() ?: ""
                )
                Logger.log("Create Polling data for video. pollingId:[${polling.pollingId}] title:[${video.videoTitle}]")
                viewModel.playHistoryUseCase.insertPollingShop(polling)
            }
        } else {
            scope.launch {
                val polling = PlayHistory.Polling.createPolling(video, viewModel.fieldId, timestamp)
                Logger.log("Create Polling data for video. pollingId:[${polling.pollingId}] title:[${video.videoTitle}]")
                viewModel.playHistoryUseCase.insertPolling(polling)
            }
        }
    }
}
