/*
 * Wraps a StyledTextContent built from label, color and level in DisableSelection, so its text
 * cannot be selected; call it as a composable.
 */
package app.ui.compose

import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class DisabledSelectionContent(
    private val label: String,
    private val color: Color,
    private val level: Int,
) {
    @Composable
    operator fun invoke() {
        DisableSelection {
            StyledTextContent(label, color, level)()
        }
    }
}
