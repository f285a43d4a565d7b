package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding

/**
 * Lays out the song list and the jacket column side by side, then the app icon.
 */
@Composable
fun PlaylistRowWrapper(
    rowCount: Int,
    items: WidgetData,
    multiline: Boolean
) {
    // The end padding keeps the row's content clear of the right edge of the widget.
    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .padding(end = 32.dp)
    ) {
        // rowCount sets the jacket's size (the larger widget side divided by it).
        Box(
            modifier = GlanceModifier.fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            //プレイリストデータがリスト形式で表示
            SongListContent(
                state = items,
                size = rowCount,
                isDark = multiline
            )
        }
        Column(
            modifier = GlanceModifier.fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            //アルバムジャケットが並んで表示
            ColumnSectionsContent(state = items, isDark = multiline)
        }
    }
    // appIcon is drawn after the Row, outside its padding, so the icon is not pushed in by the
    // end inset.
    appIcon(multiline)
}
