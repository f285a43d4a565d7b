/*
 * Within a Row, shows the first image's artwork or an empty jacket, both sized by divisor,
 * followed by the title in a Box spanning the row's height.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxHeight
import app.widget.PlaylistWidget.WidgetMyPlaylistData

@Composable
internal fun RowScope.RowBoxContent(
  divisor: Int,
  data: WidgetMyPlaylistData,
  isLightMode: Boolean,
) {
  if (data.imageList.isNotEmpty()) {
    ArtworkImage(
      artworkProvider(data.imageList.first()),
      sizeModifier(divisor),
      showLabel = isLightMode,
    )
  } else {
    emptyJacket(sizeModifier(divisor), isLightMode)
  }

  // Filling the height with centred alignment puts the title at the row's vertical middle rather
  // than its top.
  Box(
    modifier = GlanceModifier.fillMaxHeight(),
    content = {
      titleText(data.title, isLightMode)
    }, contentAlignment = Alignment.Center
  )
}
