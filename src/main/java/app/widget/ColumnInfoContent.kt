package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth

/**
 * Shows the first jacket image, or an empty jacket when there is none, followed by the title and
 * artist.
 */
class ColumnInfoContent(
    private val items: TrackItem,
    private val showTextColor: Boolean
) {

    @Composable
    operator fun ColumnScope.invoke() {
        Box(modifier = GlanceModifier.fillMaxWidth()) {
            if (items.imageList.isNotEmpty()) {
                // Only the first image is shown. Size variant 1 is always used here, whatever the
                // widget size.
                jacketImage((items.imageList)[0], jacketModifier(1), showTextColor = showTextColor)
            } else {
                emptyJacket(jacketModifier(1), showTextColor)
            }
        }

        titleText(items.title, showTextColor)
        artistText(items.artistName, showTextColor)
    }
}
