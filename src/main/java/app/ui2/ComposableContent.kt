/*
 * Wraps an AlbumDetailFragment as a composable lambda that renders its Content().
 */
package app.ui2

import androidx.compose.runtime.Composable

class ComposableContent(
    private val content: AlbumDetailFragment
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        content.Content()
    }
}
