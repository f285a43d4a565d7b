package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxSize

/**
 * Fills its RowScope with a single jacket; size is stored but not read by invoke.
 */
class PlaylistSingleItemContent(
    private val size: Int,
    private val items: PlaylistWidgetState,
    private val multiline: Boolean
) {

    @Composable
    operator fun RowScope.invoke() {
        when {
            //プレイリストのアルバムジャケットがある場合
            items.imageList.isNotEmpty() -> {
                // Only the first image is used, and the other images are ignored here.
                jacketImage(
                    uri = items.imageList[0],
                    modifier = GlanceModifier.fillMaxSize(),
                    multiline = multiline
                )
            }
            //プレイリストのアルバムジャケットがない場合デフォルトIcon
            else -> emptyJacket(
                modifier = GlanceModifier.fillMaxSize(),
                multiline = multiline
            )
        }
    }
}
