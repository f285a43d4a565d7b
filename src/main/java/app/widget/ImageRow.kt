/*
 * Places a jacket image, a square whose side is the larger widget dimension over divisor, beside a
 * Column of the item's text; with no images an equal-sized empty jacket is used.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope

@Composable
internal fun RowScope.ImageRow(
  divisor: Int,
  data: WidgetData,
  isLightMode: Boolean,
) {
  if (data.imageList.isNotEmpty()) {
    jacketImage(
      data.imageList[0],
      sizeModifier(divisor),
      isDark = isLightMode,
    )
  } else {
    emptyJacket(
      modifier = sizeModifier(divisor),
      isDark = isLightMode
    )
  }

  Column(content = {
    ColumnTextContent(
      data,
      isLightMode
    )

  })
}
