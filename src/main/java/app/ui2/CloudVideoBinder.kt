package app.ui2

import app.viewmodel2.ItemVideoViewModelFactory
import jp.alvono.recmusic.model.ItemVideo

/**
 * Builds the row view model factory for a video of the more-contents list, from the screen's
 * injected item factory.
 */
class CloudVideoBinder(private val owner: MoreContentsFragment, private val video: ItemVideo.Cloud) : () -> ItemVideoViewModelFactory {
    override fun invoke() = ItemVideoViewModelFactory(owner.listFactory, video)
}
