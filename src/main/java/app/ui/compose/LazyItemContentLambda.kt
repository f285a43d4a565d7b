/*
 * Builds a related-playlist header item. The state is read inside the lambda, so each composition
 * shows the current count.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.viewmodel2.AlbumDetailViewModel

internal fun LazyItemContentLambda(
    state: State<AlbumDetailViewModel.AlbumDetailUiState>
): @Composable LazyItemScope.() -> Unit = {
    RelatedPlaylistHeader(count = state.value.relatedUserPlaylistCount)
}
