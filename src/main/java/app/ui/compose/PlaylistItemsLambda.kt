/*
 * Builds indexed lazy item content that draws each playlist view model; the first row gets 10 dp
 * spacing, and every other row gets 16 dp.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.viewmodel2.PlaylistDetailViewModel3

internal fun PlaylistItemsLambda(items: List<PlaylistDetailViewModel3>): @Composable LazyItemScope.(Int) -> Unit = { index ->
    PlaylistItemWithViewModel(viewModel = items[index], spacing = (if (index == 0) 10 else 16).dp, count = 1)
}
