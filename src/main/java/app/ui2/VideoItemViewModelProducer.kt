package app.ui2

import app.viewmodel2.ItemVideoViewModelFactory
import jp.alvono.recmusic.model.ItemVideo

/**
 * Builds the row view model factory for a video of the artist's music video list.
 */
class VideoItemViewModelProducer(private val fragment: ArtistMusicVideoFragment, private val video: ItemVideo.Cloud) : () -> ItemVideoViewModelFactory {
    override fun invoke() = ItemVideoViewModelFactory(fragment.itemFactory, video)
}
