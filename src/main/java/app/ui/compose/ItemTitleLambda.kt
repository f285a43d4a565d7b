/*
 * Draws a centred, bold, single-line title in the theme's secondary colour, faded by a
 * caller-supplied alpha. Text too long for one line ends in an ellipsis.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * alphaProvider is a function rather than a value, so the current alpha is read each time this
 * content composes. The text is fixed when the object is built.
 */
class ItemTitleLambda(val alphaProvider: () -> Float, val text: String) {
    @Composable
    operator fun invoke() {
        // fillMaxSize with centre alignment places the title in the middle of whatever space the
        // parent grants, both horizontally and vertically.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // メインテキスト
            Text(
                text = text,
                modifier = Modifier.alpha(alphaProvider()),
                style = TextStyle(
                    color = MaterialTheme.colors.secondary,
                    fontSize = 16.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
