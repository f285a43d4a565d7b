/*
 * Renders size jacket slots in a Glance Row: a grayscale image when one is available, the default
 * icon otherwise.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.layout.Row

@Composable
fun PlaylistRowHost(
    size: Int,
    items: WidgetData,
    multiline: Boolean
) {
    Row {
        (1..size).forEach { index ->
            when {
                //プレイリストのアルバムジャケットがある場合
                items.imageList.size >= index + 1 -> {
                    // Slot index reads imageList[index] and needs index+1 entries, so with size 3
                    // and 3 images, slot 3 falls back to emptyJacket.
                    jacketImage(
                        url = items.imageList[index],
                        modifier = sizeModifier(divider = size),
                        grayscale = true,
                        isDark = multiline
                    )
                }
                //プレイリストのアルバムジャケットがない場合デフォルトIcon
                else -> emptyJacket(
                    modifier = sizeModifier(divider = size),
                    isDark = multiline
                )
            }
        }
    }
}
