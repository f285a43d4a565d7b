/*
 * Fills all the space the row gives it with the first image's artwork, or an empty jacket when
 * there are no images; the RowScope receiver requires a Row.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxSize
import app.widget.PlaylistWidget.WidgetMyPlaylistData

@Composable
internal fun RowScope.FillRow(
  data: WidgetMyPlaylistData,
  isLightMode: Boolean,
) {
  if (data.imageList.isNotEmpty()) {
    ArtworkImage(
      artworkProvider(data.imageList.first()),
      GlanceModifier.fillMaxSize(),
      showLabel = isLightMode,
    )
  } else {
    emptyJacket(GlanceModifier.fillMaxSize(), isLightMode)
  }
}
