/*
 * Pairs the fragment's videoAssistedFactory with the given video in a new
 * ItemVideoViewModelFactory. The video must be an ItemVideo.Cloud, or the cast throws.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemVideo
import app.viewmodel2.ItemVideoViewModelFactory

class ItemVideoViewModelProducer(
    private val fragment: FavoriteVideoFragment,
    private val video: ItemVideo
) : () -> ItemVideoViewModelFactory {
    override fun invoke(): ItemVideoViewModelFactory {
        return ItemVideoViewModelFactory(
            fragment.videoAssistedFactory,
            video as ItemVideo.Cloud
        )
    }
}
