/*
 * Each call builds a video item factory from the owner's content loader and this cloud video.
 */
package app.ui2

import app.viewmodel2.ItemVideoViewModelFactory
import jp.alvono.recmusic.model.ItemVideo

class VideoItemProvider(private val owner: SearchResultVideoFragment, private val video: ItemVideo.Cloud) : () -> ItemVideoViewModelFactory {
    override fun invoke() = ItemVideoViewModelFactory(owner.contentLoader, video)
}
