/*
 * Draws size square slots, each 1/size of the larger widget dimension, that open the matching
 * playlist entry's scheme URI or, when that entry is missing, fallbackIntent.
 */
package app.widget

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.RowScope
import app.widget.PlaylistWidget.WidgetMyPlaylistData

@Composable
internal fun RowScope.ItemRow(
  size: Int,
  data: WidgetMyPlaylistData,
  isLightMode: Boolean,
  fallbackIntent: Intent,
) {
  // Indices start at 1, so entry 0 is never shown here; e.g. size 3 with three images and three
  // schemes fills slots 1 and 2 and leaves slot 3 as an empty jacket.
  for (number in 1..size) {
    if (data.imageList.size >= number + 1 && data.urlSchemeList.size > number) {
      val schemeString = data.urlSchemeList[number]
      val intent = Intent(Intent.ACTION_VIEW, schemeUri(schemeString))
      val artworkProvider = artworkProvider(data.imageList[number])
      ArtworkImage(
        imageProvider = artworkProvider,
        modifier = sizeModifier(size).clickable(actionStartActivity(intent)),
        grayscale = true,
        showLabel = isLightMode,
      )
    } else {
      emptyJacket(
        sizeModifier(size).clickable(actionStartActivity(fallbackIntent)),
        isLightMode
      )
    }
  }
}
