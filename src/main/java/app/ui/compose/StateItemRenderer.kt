/*
 * Lazy-list item that shows the related-playlist header, with its count taken from the
 * album-detail UI state.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.viewmodel2.AlbumDetailViewModel

class StateItemRenderer(
    private val state: State<AlbumDetailViewModel.AlbumDetailUiState>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Because state.value is read during composition, the header recomposes when the count
        // changes.
        RelatedPlaylistHeader(count = state.value.relatedPlaylistCount)
    }
}
