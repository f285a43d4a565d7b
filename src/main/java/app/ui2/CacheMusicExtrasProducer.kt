package app.ui2

import app.viewmodel2.ItemDownloadedMusicViewModelFactory

/**
 * The factory of one cached track's row view model on the cache-delete screen.
 */
class CacheMusicExtrasProducer(
    private val owner: CloudMusicCacheDeleteFragment,
) : () -> ItemDownloadedMusicViewModelFactory {
    override fun invoke(): ItemDownloadedMusicViewModelFactory {
        // Throws if read before the assisted factory has been set on the fragment.
        return ItemDownloadedMusicViewModelFactory(owner.viewModelFactory)
    }
}
