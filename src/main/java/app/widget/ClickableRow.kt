/*
 * Builds a full-width clickable row around RowContent, then emits the app icon after it in the
 * caller's layout.
 */
package app.widget

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import app.widget.PlaylistWidget.WidgetMyPlaylistData

@Composable
internal fun ClickableRow(
  divisor: Int,
  intent: Intent,
  fallbackIntent: Intent,
  data: WidgetMyPlaylistData,
  isLightMode: Boolean,
) {
  // With no images the row opens fallbackIntent instead of intent, so an empty playlist still
  // responds to a tap.
  val clickAction = if (data.imageList.isNotEmpty()) {
    actionStartActivity(intent)
  } else {
    actionStartActivity(fallbackIntent)
  }
  Row(
    modifier = GlanceModifier
      .fillMaxWidth()
      .padding(end = 32.dp)
      .clickable(clickAction),
    content = {
      RowContent(
        data = data,
        smallSizeVariants = divisor,
        showTextColor = isLightMode
      )
    }
  )

  // This is emitted outside the Row, so where the icon lands depends on the enclosing layout.
  appIcon(isLightMode)
}
