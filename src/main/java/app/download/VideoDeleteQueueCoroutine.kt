package app.download

import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.launch

internal fun VideoDownloadTracker.checkAndAddQueueDeleteAction(items: List<ItemVideo.Cloud>) {
    // Items are added in list order inside one launched coroutine, off the caller.
    launch {
        items.forEach { item ->
            addTrackedItem(item)
        }
    }
}
