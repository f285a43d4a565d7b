/*
 * Shows the first image of the list as a jacket, or an empty jacket when the list is empty, at the
 * given size.
 */
package app.widget

import androidx.compose.runtime.Composable

@Composable
fun SongListContent(state: WidgetData, size: Int, isDark: Boolean) {
    if (state.imageList.isNotEmpty()) {
        jacketImage(state.imageList[0], sizeModifier(size), isDark = isDark)
    } else {
        emptyJacket(sizeModifier(size), isDark)
    }
}
