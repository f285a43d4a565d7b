/*
 * Draws one bold, centered 14sp Glance text whose colour comes from WidgetHelper's provider for
 * the isDark flag, so callers supply only the string and theme.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import app.widget.util.WidgetHelper

@Composable
fun CenteredBoldText(text: String, isDark: Boolean) {
    Text(
        text = text,
        style = TextStyle(
            color = WidgetHelper.textColorProvider(isDark),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    )
}
