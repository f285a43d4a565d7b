/*
 * Composable lambda object that draws its fixed string in the given color, centered, at 15 dp
 * converted to sp by dpToSp.
 */
package app.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class CenteredText(
    private val text: String,
    private val color: Color
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // TextAlign.Center centers lines within the Text's own width; the caller's layout decides
        // where that box sits.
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
