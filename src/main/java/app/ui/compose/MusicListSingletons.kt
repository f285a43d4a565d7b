/*
 * Holds fixed composable list-item lambdas, such as an inset divider, spacers of set heights and
 * an album-artist text field, as object-level values, so every caller shares the same instances
 * instead of building a new lambda on each composition.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import jp.alvono.recmusic.R

internal object MusicListSingletons {
    val dividerItem: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AppColors.dividerColor(MaterialTheme.colors),
        )
    }

    val spacer25Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(25.dp))
    }

    /**
     * Shows only the hint, with the icon hidden and its click handler doing nothing.
     */
    val albumArtistLabelItem: @Composable LazyItemScope.() -> Unit = {
        AccountTextField(
            hint = stringResource(R.string.album_artist),
            showIcon = false,
            iconClickAction = {},
        )
    }

    /**
     * spacer20Before and spacer20After draw the same 20 dp gap but are distinct instances.
     */
    val spacer20Before: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(20.dp))
    }

    val spacer20After: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(20.dp))
    }

    val spacer36Item: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(36.dp))
    }
}
