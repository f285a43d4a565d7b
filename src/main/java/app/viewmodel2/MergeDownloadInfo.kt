/*
 * Runs splash-time download housekeeping on IO, holds the splash for at least one second, then
 * fires mediatorEvents. If the stored location is external storage that is not mounted, the cache
 * is cleared; otherwise music, video and tracked-download records are merged.
 */
package app.viewmodel2

import app.event.Event
import app.result.Result
import app.usecase.ClearCacheCoroutine
import app.settings.StorageLocation
import jp.alvono.recmusic.ui.viewmodel.SplashViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun SplashViewModel.mergeDownloadInfo() {
    val start = System.currentTimeMillis()

    withContext(Dispatchers.IO) {
        // A failed settings read falls back to INTERNAL_STORAGE, which always takes the merge
        // branch.
        val storageLocation = when (val result = settingUseCase.getEqualizerSettings()) {
            is Result.Success -> {
                result.value
            }
            is Result.Failure -> {
                StorageLocation.INTERNAL_STORAGE
            }
        }

        // 外部ストレージを選択している場合は外部ストレージが利用可能か判定
        if (storageLocation == StorageLocation.EXTERNAL_STORAGE && !fileUseCase.repository.isExternalStorageMounted()) {
            // 利用不可能な場合
            ClearCacheCoroutine(configUseCase).invoke()
        } else {
            // 利用可能な場合
            configUseCase.mergeCloudMusicDownloads()
            configUseCase.mergeCloudVideoDownloads()
            configUseCase.mergeTrackedDownloadIndex()
        }
    }

    // 最低1秒間隔になるよう待機
    val elapsed = System.currentTimeMillis() - start
    val minimumSplashScreenMills = 1000L
    // For example, 300 ms of work waits 700 ms; past 1000 ms the value is not positive and delay
    // returns at once.
    delay(minimumSplashScreenMills - elapsed)

    mediatorEvents.value = Event(Unit)
}

/**
 * [mergeDownloadInfo] as a coroutine body, for Java callers that launch it in the view model's
 * scope; each launch runs the merge once.
 */
class MergeDownloadInfo(
    private val viewModel: SplashViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Runs the lambda on the current thread without dispatching and returns COROUTINE_SUSPENDED if
     * the merge suspends; completion is resumed when the merge ends.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { viewModel.mergeDownloadInfo() }.startCoroutineUninterceptedOrReturn(completion)
}
