/*
 * Implements a no-argument callback that calls the artist detail view model's toggleFavorite.
 */
package app.ui.compose

import app.viewmodel2.ArtistDetailViewModel

class ReloadAction2(private val target: ArtistDetailViewModel) : () -> Unit {
    override fun invoke() {
        target.toggleFavorite()
    }
}
