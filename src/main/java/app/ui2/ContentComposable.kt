/*
 * Exposes the fragment's Content composable as a composable function value.
 */
package app.ui2

import androidx.compose.runtime.Composable

class ContentComposable(private val content: PlaylistDetailFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke(): Unit = content.Content()
}
