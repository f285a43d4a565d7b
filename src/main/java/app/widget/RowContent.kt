package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxHeight

/**
 * Shows the jacket at the size chosen by smallSizeVariants, followed by the title. The artist is
 * not shown.
 */
class RowContent(
    private val data: WidgetState.WidgetData,
    private val smallSizeVariants: Int,
    private val showTextColor: Boolean
) {


    @Composable
    operator fun RowScope.invoke() {
        Box(modifier = GlanceModifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
            // firstOrNull below can't return null, because this branch runs only when the list is
            // non-empty.
            if (data.imageList.isEmpty()) {
                emptyJacket(jacketModifier(smallSizeVariants), showTextColor)
            } else {
                // Passes showTextColor as showLabel, so the jacket frame follows the text-color
                // setting.
                ArtworkImage(
                    artworkProvider(data.imageList.firstOrNull()),
                    jacketModifier(smallSizeVariants),
                    showLabel = showTextColor
                )
            }
        }

        Box(modifier = GlanceModifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
            titleText(data.title, showTextColor)
        }
    }
}
