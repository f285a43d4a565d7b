/*
 * Renders one lazy-list entry in an album's disc section. It reads the album state to decide
 * whether the track row is enabled, picks the track by index, then draws the row followed by a
 * divider inset 16dp on each side.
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
import app.viewmodel2.AlbumDetailViewModel
import app.viewmodel2.ItemMusicViewModel2
import app.ui.theme.AppColors

/**
 * Lazy list item showing a cloud track row followed by a divider.
 */
class DiscDividerItem(
    val discIndex: Int,
    val items: List<ItemMusicViewModel2>,
    val albumState: State<AlbumDetailViewModel.AlbumDetailUiState>
) : @Composable (LazyItemScope, Int) -> Unit {

    /**
     * Reading albumState.value here makes this item recompose whenever the album state changes.
     */
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The map is looked up with discIndex + 1, so discIndex 0 reads key 1. A missing key gives
        // null.
        val discSize =
            albumState.value.albumDetail.musicListGroupByDiscNoMap[discIndex + 1]
        val albumArtistId =
            albumState.value.albumDetail.itemAlbum.artistName
        // True if any track on the disc has an artist name different from the album's. It stays
        // null when the disc key is absent.
        val isDifferentArtistId = discSize?.any { it.artistName != albumArtistId }
        // Throws if index is outside items.
        val item = items[index]

        CloudTrackRowWithState(
            viewModel = item,
            enabled = isDifferentArtistId ?: false,
        )
        Divider(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            color = AppColors.dividerColor(MaterialTheme.colors)
        )
    }
}
