/*
 * Stacks, in the caller's column, a full-width box holding the first jacket image or an empty
 * jacket, then the title and the artist texts.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth

@Composable
fun ColumnScope.ColumnInfoContent(
    items: WidgetData,
    showTextColor: Boolean
) {
    Box(modifier = GlanceModifier.fillMaxWidth()) {
        // Only index 0 is drawn, so any later entries in imageList are ignored.
        if (items.imageList.isNotEmpty()) {
            jacketImage((items.imageList)[0], sizeModifier(1), isDark = showTextColor)
        } else {
            emptyJacket(sizeModifier(1), showTextColor)
        }
    }

    titleText(items.title, showTextColor)
    artistText(items.artistName, showTextColor)
}
