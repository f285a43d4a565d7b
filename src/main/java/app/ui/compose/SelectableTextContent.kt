package app.ui.compose

import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The text is shown through CenteredText and cannot be selected; flags is not read.
 */
fun selectableTextContent(
    text: String,
    color: Color,
    flags: Int
): @Composable () -> Unit = {
    DisableSelection {
        CenteredText(text = text, color = color)()
    }
}
