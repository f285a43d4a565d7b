package app.ui.theme

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

// The theme colours the Compose screens read as properties or calls on MaterialTheme.colors; each
// one is the AppColors colour of the same role.

val Colors.textColor: Color get() = AppColors.textColor(this)
fun Colors.textColor(): Color = AppColors.textColor(this)
fun Colors.pressedTextColor(): Color = AppColors.altTextColor(this)
val Colors.primaryText: Color get() = AppColors.primaryText(this)
val Colors.primaryTextColor: Color get() = AppColors.primaryTextColor(this)
val Colors.secondaryText: Color get() = AppColors.secondaryTextColor(this)
fun Colors.secondaryText(): Color = AppColors.secondaryTextColor(this)
fun Colors.secondaryTextColor(): Color = AppColors.secondaryTextColor(this)
val Colors.disabledTextColor: Color get() = AppColors.disabledText(this)
val Colors.placeholderTextColor: Color get() = AppColors.hintText(this)
val Colors.accentColor: Color get() = AppColors.accent(this)
val Colors.buttonBackground: Color get() = AppColors.buttonBackground(this)
val Colors.buttonTextColor: Color get() = AppColors.buttonTextColor(this)
val Colors.refetchText: Color get() = AppColors.textColor(this)
val Colors.refetchSubText: Color get() = AppColors.subTextColor(this)
val Colors.overlayText: Color get() = AppColors.imageViewerTextColor(this)
val Colors.progressBackground: Color get() = AppColors.fieldBackground(this)
fun Colors.backgroundColor(): Color = background
fun Colors.scrimColor(): Color = Color.Black
fun Colors.tooltipColor(): Color = AppColors.primary(this)

/** The tooltip's arrow: an upward-pointing triangle whose tip is at arrowX on the top edge. */
fun TooltipArrowShape(arrowX: Float, arrowWidth: Float, arrowHeight: Float): Shape = GenericShape { _, _ ->
    moveTo(arrowX - arrowWidth / 2f, arrowHeight)
    lineTo(arrowX, 0f)
    lineTo(arrowX + arrowWidth / 2f, arrowHeight)
    close()
}
