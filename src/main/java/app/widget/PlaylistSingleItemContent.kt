/*
 * Fills the row scope with the playlist's first jacket image, or with the default empty jacket
 * when there are no images; multiline is passed on as isDark.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxSize

/**
 * Fills its RowScope with a single jacket.
 */
@Composable
fun RowScope.PlaylistSingleItemContent(
    items: WidgetData,
    multiline: Boolean
) {
    // An empty image list takes the else branch.
    when {
        //プレイリストのアルバムジャケットがある場合
        items.imageList.isNotEmpty() -> {
            jacketImage(
                url = items.imageList[0],
                modifier = GlanceModifier.fillMaxSize(),
                isDark = multiline
            )
        }
        //プレイリストのアルバムジャケットがない場合デフォルトIcon
        else -> emptyJacket(
            modifier = GlanceModifier.fillMaxSize(),
            isDark = multiline
        )
    }
}
