package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import jp.alvono.recmusic.R

/**
 * Count line under a related-playlists header with its more button ("N items"), styled like the
 * track count above a track list.
 */
@Composable
fun RelatedPlaylistHeader(count: Int) {
    Text(
        text = stringResource(R.string.items_count, count),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        color = AppColors.secondaryTextColor(MaterialTheme.colors),
        fontSize = 12.dp.dpToSp()
    )
}
