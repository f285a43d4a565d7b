/*
 * Draws a lazy-list header row with the playlist's track count and, when enabled, its duration. It
 * reads these values through a Compose State, so the row recomposes whenever the playlist detail
 * UI state changes.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.viewmodel2.PlaylistDetailViewModel
import jp.alvono.recmusic.R

/** Track summary header item for a lazy list. */
class HeaderItem(private val trackState: State<PlaylistDetailViewModel.PlaylistDetailUiState>) {
    @Composable
    operator fun androidx.compose.foundation.lazy.LazyItemScope.invoke() {
        val count = trackState.value.playlistDetail.trackCount
        // When showDuration is false, an empty string is passed instead of the stored duration.
        val duration = if (trackState.value.showDuration) {
            trackState.value.duration
        } else ""
        // The padding is applied before background, so the summary color fills only the area
        // inside the 16 dp start and 10 dp end padding.
        TrackCountHeader(
            trackCount = count,
            duration = duration,
            showDuration = trackState.value.showDuration,
            modifier = Modifier
                .padding(start = 16.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
                .background(colorResource(R.color.header_summary_background))
        )
    }
}
