/*
 * Shows the first playlist image as artwork at full widget size (sizeModifier(1)), or an empty
 * jacket when there are no images.
 */
package app.widget

import androidx.compose.runtime.Composable
import app.widget.PlaylistWidget.WidgetMyPlaylistData

@Composable
internal fun BoxContent(
  data: WidgetMyPlaylistData,
  isLightMode: Boolean,
) {
  if (data.imageList.isNotEmpty()) {
    ArtworkImage(
      artworkProvider(data.imageList.first()),
      sizeModifier(1),
      showLabel = isLightMode,
    )
  } else {
    emptyJacket(sizeModifier(1), isLightMode)
  }
}
