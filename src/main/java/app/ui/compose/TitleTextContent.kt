/*
 * Returns a composable lambda that draws centred text in the given color, sized from 15 dp through
 * dpToSp; nothing is drawn until the lambda is invoked.
 */
package app.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal fun TitleTextContent(text: String, color: Color): @Composable () -> Unit = {
    Text(
        text = text,
        style = TextStyle(
            color = color,
            fontSize = 15.dp.dpToSp(),
            textAlign = TextAlign.Center
        )
    )
}
