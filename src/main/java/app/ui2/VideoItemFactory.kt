/*
 * Creates a new video item view model factory on each call from the owner's historyFactory and the
 * cloud video.
 */
package app.ui2

import app.viewmodel2.ItemVideoViewModelFactory
import jp.alvono.recmusic.model.ItemVideo
import kotlin.jvm.internal.Lambda

class VideoItemFactory(
    val owner: PlaybackHistoryVideoFragment2,
    val video: ItemVideo.Cloud
) : Lambda<ItemVideoViewModelFactory>(0), Function0<ItemVideoViewModelFactory> {
    override fun invoke(): ItemVideoViewModelFactory =
        ItemVideoViewModelFactory(owner.historyFactory, video)
}
