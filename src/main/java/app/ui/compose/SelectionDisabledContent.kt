/*
 * Draws the title text with selection turned off; the trailing call invokes the returned
 * composable lambda at once.
 */
package app.ui.compose

import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun SelectionDisabledContent(text: String, color: Color) {
    DisableSelection {
        TitleTextContent(text = text, color = color)()
    }
}
