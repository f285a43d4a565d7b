package app.ui2

import app.viewmodel2.ItemCheckableVideoViewModelFactory
import jp.alvono.recmusic.model.ItemVideo

/**
 * Row factory of the history video delete list: builds each checkable row's view model from the
 * fragment's assisted factory and the row's video.
 */
class CheckableVideoFactoryProducer(
    private val fragment: PlaybackHistoryVideoFragment,
    private val video: ItemVideo.Cloud
) : () -> ItemCheckableVideoViewModelFactory {
    override fun invoke(): ItemCheckableVideoViewModelFactory {
        return ItemCheckableVideoViewModelFactory(fragment.checkableVideoFactory, video)
    }
}
