/*
 * Places the title text above the artist text in the caller's column, with no artwork.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.layout.ColumnScope

@Composable
fun ColumnScope.ColumnTextContent(
    items: WidgetData,
    showTextColor: Boolean
) {

    titleText(items.title, showTextColor)

    artistText(items.artistName, showTextColor)
}
