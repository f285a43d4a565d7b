package app.ui2

import app.viewmodel2.ItemVideoViewModelFactory
import jp.alvono.recmusic.model.ItemVideo

/**
 * Gives the factory of one ranking video's item view model, made with the tab's injected factory.
 */
class VideoItemFactoryProvider(
    private val fragment: PagerChildVideoFragment,
    private val video: ItemVideo.Cloud
) : () -> ItemVideoViewModelFactory {
    override fun invoke(): ItemVideoViewModelFactory =
        ItemVideoViewModelFactory(fragment.videoItemAssistedFactory, video)
}
