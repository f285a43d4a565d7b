/*
 * Shows a 24dp progress spinner followed by centred 14sp text whose colour WidgetHelper picks from
 * isLightMode; callers must be inside a Row.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.layout.RowScope
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import app.widget.util.WidgetHelper

@Composable
internal fun RowScope.LoadingText(
  text: String,
  isLightMode: Boolean,
) {
  // The 8dp end padding keeps a gap between the spinner and the text that follows it.
  CircularProgressIndicator(modifier = GlanceModifier.padding(end = 8.dp).size(24.dp))
  Text(
    text = text,
    style = TextStyle(
      color = WidgetHelper.textColorProvider(isLightMode),
      fontSize = 14.sp,
      textAlign = TextAlign.Center,
    ),
  )
}
