/*
 * Builds, on each call, the card video view model factory for one cloud video from the home
 * fragment's storeFactory.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemVideo
import app.viewmodel2.ItemCardVideoViewModelFactory

class VideoItemCardProvider(private val viewModel: HomeFragment, private val video: ItemVideo.Cloud) : Function0<ItemCardVideoViewModelFactory> {
    override fun invoke(): ItemCardVideoViewModelFactory {
        return ItemCardVideoViewModelFactory(viewModel.storeFactory, video)
    }
}
