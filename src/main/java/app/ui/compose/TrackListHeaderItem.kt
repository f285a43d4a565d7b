/*
 * Draws the track-count header for an album detail list, reading the count, duration and duration
 * flag from the current UI state. The grouped track map is used only to choose the top padding.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.viewmodel2.AlbumDetailViewModel
import app.viewmodel2.ItemMusicViewModel2

/**
 * 楽曲一覧ヘッダー（ディスク番号別）.
 */
internal class TrackListHeaderItem(
    private val groupedTracks: Map<Int, List<ItemMusicViewModel2>>,
    private val trackState: State<AlbumDetailViewModel.AlbumDetailUiState>
) {
    @Composable
    fun Content() {
        val state = trackState.value
        // Top padding depends on the number of disc groups: keys 1 and 2 give 30dp, while a single
        // group or an empty map gives 49dp.
        TrackCountHeader(
            trackCount = state.albumDetail.trackCount,
            duration = state.duration,
            showDuration = state.showDuration,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(MaterialTheme.colors.background)
                .padding(
                    start = 16.dp,
                    top = if (groupedTracks.size > 1) 30.dp else 49.dp,
                    bottom = 18.dp,
                )
        )
    }
}
