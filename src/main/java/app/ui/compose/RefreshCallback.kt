/*
 * Reloads the playlist detail view model when invoked.
 */
package app.ui.compose

import app.viewmodel2.PlaylistDetailViewModel3

internal class RefreshCallback(private val target: PlaylistDetailViewModel3) : () -> Unit {
    override fun invoke() = target.load()
}
