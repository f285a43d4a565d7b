/*
 * Renders a text block inside DisableSelection, so that an enclosing SelectionContainer, such as
 * the one ThumbnailItem uses, cannot select it.
 */
package app.ui.compose

import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class DisabledSelectionText(
    private val text: String,
    private val textColor: Color,
    private val changedFlags: Int,
) {

    @Composable
    operator fun invoke() {
        DisableSelection {
            CenteredTextBlock(text, textColor)()
        }
    }
}
