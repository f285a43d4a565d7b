/*
 * Draws one disc header in an album track list: a label with the disc number and its track count,
 * then an inset divider, read from the album UI state on each recomposition.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.viewmodel2.AlbumDetailViewModel

internal class DiscTrackCountItem(
    val discIndex: Int,
    val albumState: State<AlbumDetailViewModel.AlbumDetailUiState>
): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val albumStateValue: State<AlbumDetailViewModel.AlbumDetailUiState> = albumState
        // discIndex is zero-based but the map is keyed by disc number, so index 0 looks up key 1.
        val discNo = discIndex + 1
        // A null map or a disc with no entry both yield 0.
        val trackCount = albumStateValue.value.albumDetail.musicListGroupByDiscNoMap?.let {
            it[discNo]?.size?: 0
        }?: 0

        DiscTrackCountLabel(
            discNo = discNo,
            count = trackCount
        )
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AppColors.dividerColor(MaterialTheme.colors),
        )
    }
}
