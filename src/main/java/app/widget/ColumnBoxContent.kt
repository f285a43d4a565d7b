/*
 * Puts the playlist's box content in a full-width Box above its title text; the ColumnScope
 * receiver means callers must invoke it inside a Column.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth
import app.widget.PlaylistWidget.WidgetMyPlaylistData

@Composable
internal fun ColumnScope.ColumnBoxContent(
  data: WidgetMyPlaylistData,
  isLightMode: Boolean,
) {
  Box(
    modifier = GlanceModifier.fillMaxWidth(),
    content = {
      BoxContent(data, isLightMode)
    }
  )
  titleText(data.title, isLightMode)
}
