/*
 * Returns an action that makes the view model emit its add event.
 */
package app.ui.compose

import app.viewmodel2.AlbumDetailViewModel2

internal fun ItemAlternateActionLambda(target: AlbumDetailViewModel2): () -> Unit = {
    target.emitAddEvent()
}
