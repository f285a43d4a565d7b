/*
 * Stacks the track title above the artist name inside a Glance column, both themed by isDark.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.layout.ColumnScope

@Composable
fun ColumnScope.ColumnSectionsContent(state: WidgetData, isDark: Boolean) {
    titleText(state.title, isDark)
    artistText(state.artistName, isDark)
}
