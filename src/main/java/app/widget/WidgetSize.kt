package app.widget

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * The layouts a widget answers with (SizeMode.Responsive picks the one that fits the host's cell
 * size). [param] is the value of the links' "wds" parameter, which tells the app which layout was
 * tapped. LANDSCAPE is the widget's minimum size (widget_*_info.xml: 250dp x 110dp).
 */
enum class WidgetSize(val size: DpSize, val param: String) {
    LANDSCAPE(DpSize(250.dp, 110.dp), "landscape"),
    PORTRAIT(DpSize(110.dp, 250.dp), "portrait"),
    ROW_3(DpSize(180.dp, 60.dp), "row_3"),
    ROW_4(DpSize(250.dp, 60.dp), "row_4"),
    ROW_5(DpSize(320.dp, 60.dp), "row_5"),
    MULTI_ROW_3(DpSize(180.dp, 180.dp), "multi_row_3"),
    MULTI_ROW_4(DpSize(250.dp, 250.dp), "multi_row_4"),
    MULTI_ROW_5(DpSize(320.dp, 320.dp), "multi_row_5"),
}
