/*
 * Binds a fixed index to an index callback, giving a no-argument action.
 */
package app.ui.compose

private fun IndexCallbackLambda(callback: (Int) -> Unit, index: Int): () -> Unit = {
    callback(index)
}
