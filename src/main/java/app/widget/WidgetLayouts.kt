package app.widget

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.layout.size

// Square modifier whose side is the larger widget dimension divided by [divider].
@Composable
internal fun sizeModifier(divider: Int): GlanceModifier {
  val size = LocalSize.current
  // For example, 200x120 with divider 2 gives a 100 square; a tie uses the height.
  return if (size.height >= size.width) {
    GlanceModifier.size(size.height.div(divider))
  } else {
    GlanceModifier.size(size.width.div(divider))
  }
}

// Appends the parameter of the current widget size to the URL scheme.
@Composable
internal fun schemeUri(urlSchemeString: String?): Uri {
  // Only exact size matches get a parameter.
  val schemeParam = when (LocalSize.current) {
    WidgetSize.LANDSCAPE.size -> WidgetSize.LANDSCAPE.param
    WidgetSize.PORTRAIT.size -> WidgetSize.PORTRAIT.param
    WidgetSize.ROW_3.size -> WidgetSize.ROW_3.param
    WidgetSize.ROW_4.size -> WidgetSize.ROW_4.param
    WidgetSize.ROW_5.size -> WidgetSize.ROW_5.param
    WidgetSize.MULTI_ROW_3.size -> WidgetSize.MULTI_ROW_3.param
    WidgetSize.MULTI_ROW_4.size -> WidgetSize.MULTI_ROW_4.param
    // Any other size appends nothing, leaving the scheme unchanged.
    WidgetSize.MULTI_ROW_5.size -> WidgetSize.MULTI_ROW_5.param
    else -> ""
  }
  return Uri.parse(urlSchemeString + schemeParam)
}
