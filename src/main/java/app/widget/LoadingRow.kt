/*
 * Centres the loading spinner and text vertically in a Row, which LoadingText's RowScope receiver
 * requires.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row

@Composable
internal fun LoadingRow(text: String, isLightMode: Boolean) {  Row(
    verticalAlignment = Alignment.CenterVertically,
    content = {
      LoadingText(
        text, isLightMode
      )
      })
}
