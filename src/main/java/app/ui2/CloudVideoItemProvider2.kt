package app.ui2

import app.viewmodel2.ItemVideoViewModelFactory
import jp.alvono.recmusic.model.ItemVideo

/**
 * Builds the video row view-model factory of the artist detail's video list.
 */
class CloudVideoItemProvider2(
    private val fragment: ArtistDetailFragment,
    private val video: ItemVideo.Cloud
) : () -> ItemVideoViewModelFactory {
    override fun invoke(): ItemVideoViewModelFactory {
        return ItemVideoViewModelFactory(fragment.artistFactory, video)
    }
}
