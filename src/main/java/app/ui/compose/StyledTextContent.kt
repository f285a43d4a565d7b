/*
 * Wraps one centered Text with a fixed color, so the text content can be built once and invoked
 * later as a composable.
 */
package app.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class StyledTextContent(
    private val text: String,
    private val textColor: Color,
    // Change flags of the calling composable
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        // The 15 dp size goes through dpToSp before being used as fontSize, which takes sp units.
        Text(
            text = text,
            style = TextStyle(
                color = textColor,
                fontSize = 15.dp.dpToSp(),
                textAlign = TextAlign.Center
            )
        )
    }
}
