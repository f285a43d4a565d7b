/*
 * Draws one line of bold, centered text in the theme's secondary color, placed in the middle of a
 * box that fills all available space.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun EllipsizedTextContent(text: String) {
  Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
    // With softWrap off and maxLines set to 1, the text never breaks onto a second line, so any
    // text wider than the box is cut off with a trailing ellipsis.
    Text(text = text, style = TextStyle(color = MaterialTheme.colors.secondary, fontSize = 16.dp.dpToSp(), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center), overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1)
  }
}
