package app.download

import jp.alvono.recmusic.model.ItemVideo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun VideoDownloadTracker.checkAndAddQueueDeleteAction(items: List<ItemVideo.Cloud>) {
    // Items are added in list order inside one launched coroutine, off the caller.
    launch {
        items.forEach { item ->
            addTrackedItem(item)
        }
    }
}

/**
 * The queued delete as a coroutine body for launch (the delete dialog's listener launches it from
 * Java in the tracker's scope).
 */
class VideoDeleteQueueCoroutine(
    private val items: List<ItemVideo.Cloud>,
    private val tracker: VideoDownloadTracker,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = tracker.checkAndAddQueueDeleteAction(items)
}
