/*
 * Lays out, in the caller's row, an artwork box and then a title box, each filling the row's
 * height and centring its content. The same sizeModifier(smallSizeVariants) sizes both the artwork
 * and the empty placeholder.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxHeight

@Composable
fun RowScope.RowContent(
    data: PlaylistWidget.WidgetMyPlaylistData,
    smallSizeVariants: Int,
    showTextColor: Boolean
) {
    Box(modifier = GlanceModifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
        if (data.imageList.isEmpty()) {
            emptyJacket(sizeModifier(smallSizeVariants), showTextColor)
        } else {
            // This branch is reached only with a non-empty list, so the first path is used.
            // artworkProvider still shows the no-image drawable if that file can't be decoded.
            ArtworkImage(
                artworkProvider(data.imageList.firstOrNull()),
                sizeModifier(smallSizeVariants),
                showLabel = showTextColor
            )
        }
    }

    Box(modifier = GlanceModifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
        titleText(data.title, showTextColor)
    }
}
