/*
 * Shows HeaderView for the given album id in a box sized to its content and centered.
 * DisableSelection keeps the header's text from being selectable, even inside an enclosing
 * SelectionContainer. The whole is packaged as a composable function object so it can be passed
 * wherever a composable lambda is expected.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class SelectionDisabledContent2(val albumId: Long) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .wrapContentHeight(Alignment.CenterVertically)
                .wrapContentWidth(Alignment.CenterHorizontally)
        ) {
            DisableSelection {
                HeaderView(albumId)
            }
        }
    }
}
