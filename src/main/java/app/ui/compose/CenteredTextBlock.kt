/*
 * Renders a fixed string in a given color as centered text, as an object that can fill any
 * @Composable () -> Unit slot.
 */
package app.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class CenteredTextBlock(
    private val text: String,
    private val color: Color
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = text,
            style = TextStyle(
                color = color,
                fontSize = 15.dp.dpToSp(),
                textAlign = TextAlign.Center
            )
        )
    }
}
