package app.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import jp.alvono.recmusic.R

/**
 * Summary line above a track list: the number of songs and, when showDuration is true, the total
 * playing time after it.
 */
@Composable
fun TrackCountHeader(
    trackCount: Int,
    duration: String,
    showDuration: Boolean,
    modifier: Modifier = Modifier
) {
    val text = if (showDuration) {
        stringResource(R.string.musics_count_with_duration, trackCount, duration)
    } else {
        stringResource(R.string.musics_count, trackCount)
    }
    Text(
        text = text,
        modifier = modifier,
        color = AppColors.secondaryTextColor(MaterialTheme.colors),
        fontSize = 12.dp.dpToSp()
    )
}

/**
 * Heading of one disc in a multi-disc album: "Disc N" and the disc's song count in parentheses.
 */
@Composable
fun DiscTrackCountLabel(discNo: Int, count: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.disc_number, discNo),
            color = AppColors.textColor(MaterialTheme.colors),
            fontSize = 14.dp.dpToSp(),
            fontWeight = FontWeight.Bold
        )
        Text(
            text = stringResource(R.string.musics_count_parentheses, count),
            modifier = Modifier.padding(start = 8.dp),
            color = AppColors.secondaryTextColor(MaterialTheme.colors),
            fontSize = 12.dp.dpToSp()
        )
    }
}
