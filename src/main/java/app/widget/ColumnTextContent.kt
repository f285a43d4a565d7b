package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.layout.ColumnScope

/**
 * Shows only the title and artist, without any jacket image.
 */
class ColumnTextContent(
    private val items: TrackItem,
    private val showTextColor: Boolean
) {


    @Composable
    operator fun ColumnScope.invoke() {

        titleText(items.title, showTextColor)

        artistText(items.artistName, showTextColor)
    }
}
