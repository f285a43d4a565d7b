/*
 * Renders a list header with the header play button, pushed down by a spacer whose height follows
 * topOffset.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel

internal class StickyPlayHeader(
    val viewModel: HeaderPlayButtonViewModel,
    val isVisible: State<Boolean>,
    val topOffset: State<Float>
): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val isVisibleValue: State<Boolean> = isVisible
        Column {
            // topOffset is in pixels, so it is converted with the current density; 84f at density
            // 2.1 gives 40 dp.
            Spacer(Modifier.height(with(LocalDensity.current) {
                topOffset.value.toDp()
            }))
            HeaderPlayButton(
                headerPlayButtonViewModel = viewModel,
                isTop = { isVisibleValue.value },
            )
        }
    }
}
