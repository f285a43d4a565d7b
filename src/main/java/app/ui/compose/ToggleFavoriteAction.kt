/*
 * A callback that runs the album view model's ItemAlbumFavoriteUpdateJob each time it is called.
 */
package app.ui.compose

import app.viewmodel2.AlbumDetailViewModel2

internal class ToggleFavoriteAction(private val target: AlbumDetailViewModel2) : () -> Unit {
    override fun invoke() {
        target.ItemAlbumFavoriteUpdateJob()
    }
}
