/*
 * Returns an action that makes the view model emit its play event.
 */
package app.ui.compose

import app.viewmodel2.AlbumDetailViewModel2

internal fun ItemCallLambda(target: AlbumDetailViewModel2): () -> Unit = {
    target.emitPlayEvent()
}
