/*
 * Wraps ItemRow in a Row; the intent argument becomes ItemRow's fallbackIntent, used only by empty
 * slots.
 */
package app.widget

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.glance.layout.Row
import app.widget.PlaylistWidget.WidgetMyPlaylistData

@Composable
internal fun ItemsRow(
  size: Int,
  data: WidgetMyPlaylistData,
  isLightMode: Boolean,
  intent: Intent,
) {
  Row(content = {ItemRow(size, data, isLightMode, intent)})
}
