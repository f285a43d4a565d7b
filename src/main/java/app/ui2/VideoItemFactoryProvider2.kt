/*
 * Builds a new ItemVideoViewModelFactory on each call from the fragment's trackAdapterFactory,
 * read at call time, and the fixed Cloud video.
 */
package app.ui2

import app.viewmodel2.ItemVideoViewModelFactory
import jp.alvono.recmusic.model.ItemVideo

internal class VideoItemFactoryProvider2(
    private val fragment: AllTabFragment,
    private val cloud: ItemVideo.Cloud
) : (() -> ItemVideoViewModelFactory) {
    override fun invoke(): ItemVideoViewModelFactory {
        return ItemVideoViewModelFactory(fragment.trackAdapterFactory, cloud)
    }
}
