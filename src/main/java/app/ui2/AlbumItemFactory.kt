/*
 * Each call wraps the owner fragment's assisted factory in a new downloaded-video view-model
 * factory, and no item is passed.
 */
package app.ui2

import app.viewmodel2.ItemDownloadedVideoViewModelFactory

class AlbumItemFactory(
    private val owner: CloudVideoCacheDeleteFragment,
) : () -> ItemDownloadedVideoViewModelFactory {
    override fun invoke(): ItemDownloadedVideoViewModelFactory {
        val assistedFactory = owner.viewModelFactory
        return ItemDownloadedVideoViewModelFactory(assistedFactory)
    }
}
