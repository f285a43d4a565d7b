package app.ui.compose

import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.runtime.Composable

/**
 * color is a Long and flags an Int, handed to CenteredText unchanged; the text cannot be selected.
 */
fun selectableTextContent(
    text: String,
    color: Long,
    flags: Int
): @Composable () -> Unit = {
    DisableSelection {
        CenteredText(text = text, color = color, flags = flags)
    }
}
