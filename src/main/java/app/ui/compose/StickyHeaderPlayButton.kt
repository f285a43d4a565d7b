/*
 * Places the header play button below a spacer whose height matches the given header height, so
 * the button sits below the header.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel

@Composable
fun LazyItemScope.StickyHeaderPlayButton(
    viewModel: HeaderPlayButtonViewModel,
    isPlaybackEnabled: State<Boolean>,
    headerHeight: State<Float>
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        val density = LocalDensity.current
        // The height is given in pixels and converted with the current density. For example, 300f
        // at density 2.0 gives 150 dp. Reading it here recomposes the column whenever it changes.
        Spacer(modifier = Modifier.height(with(density) { headerHeight.value.toDp() }))
        // The reader is remembered per state object and reads the value only when invoked, so the
        // button gets the current flag without recomposing this column.
        HeaderPlayButton(viewModel, remember(isPlaybackEnabled) { BooleanStateReader(isPlaybackEnabled) })
    }
}
