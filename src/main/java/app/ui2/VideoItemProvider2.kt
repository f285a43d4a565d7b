/*
 * Builds, on each call, the video item view model factory for one cloud video from the list
 * fragment's assisted factory.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemVideo
import app.viewmodel2.ItemVideoViewModelFactory

class VideoItemProvider2(private val viewModel: VideoListFragment, private val video: ItemVideo.Cloud) : Function0<ItemVideoViewModelFactory> {
    override fun invoke(): ItemVideoViewModelFactory {
        return ItemVideoViewModelFactory(viewModel.videoItemAssistedFactory, video)
    }
}
