package app.ui.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/**
 * The app's named colours for Compose screens, each taken from the current MaterialTheme palette
 * (`AppColors.textColor(MaterialTheme.colors)`), so light and dark themes follow the palette.
 * Text and icon shades are the palette's "on" colours at Material's emphasis levels: high (full),
 * medium (0.6), disabled (0.38); lines and pressed overlays use 0.12.
 */
object AppColors {
    private const val MEDIUM = 0.6f
    private const val DISABLED = 0.38f
    private const val OVERLAY = 0.12f
    private const val FIELD = 0.06f

    // Text
    fun textColor(colors: Colors): Color = colors.onBackground
    fun primaryText(colors: Colors): Color = colors.onBackground
    fun primaryTextColor(colors: Colors): Color = colors.onBackground
    fun textPrimary(colors: Colors): Color = colors.onBackground
    fun titleTextColor(colors: Colors): Color = colors.onBackground
    fun messageText(colors: Colors): Color = colors.onBackground
    fun secondaryTextColor(colors: Colors): Color = colors.onBackground.copy(alpha = MEDIUM)
    fun subTextColor(colors: Colors): Color = colors.onBackground.copy(alpha = MEDIUM)
    fun altTextColor(colors: Colors): Color = colors.onBackground.copy(alpha = MEDIUM)
    fun emptyTitleColor(colors: Colors): Color = colors.onBackground.copy(alpha = MEDIUM)
    fun hintText(colors: Colors): Color = colors.onSurface.copy(alpha = DISABLED)
    fun internal(colors: Colors): Color = colors.onSurface.copy(alpha = DISABLED)
    fun disabledText(colors: Colors): Color = colors.onBackground.copy(alpha = DISABLED)
    fun unmatchedTextColor(colors: Colors): Color = colors.onBackground.copy(alpha = DISABLED)
    fun linkColor(colors: Colors): Color = colors.primary
    fun highlightColor(colors: Colors): Color = colors.primary

    /** Text drawn over images in the image viewer, which always has a dark backdrop. */
    fun imageViewerTextColor(colors: Colors): Color = Color.White

    // Accents
    fun primary(colors: Colors): Color = colors.primary
    fun accent(colors: Colors): Color = colors.secondary
    fun selectedColor(colors: Colors): Color = colors.primary
    fun newArrivalBorderColor(colors: Colors): Color = colors.secondary
    fun updateBorderColor(colors: Colors): Color = colors.secondary
    fun newIconTint(colors: Colors): Color = colors.secondary
    fun newItemTint(colors: Colors): Color = colors.secondary

    // Icons
    fun iconTint(colors: Colors): Color = colors.onSurface
    fun activeIcon(colors: Colors): Color = colors.primary
    fun inactiveIcon(colors: Colors): Color = colors.onSurface.copy(alpha = MEDIUM)
    fun selectedIconTint(colors: Colors): Color = colors.primary
    fun pressedTint(colors: Colors): Color = colors.onSurface.copy(alpha = OVERLAY)

    // Buttons
    fun buttonBackground(colors: Colors): Color = colors.primary
    fun buttonText(colors: Colors): Color = colors.onPrimary
    fun buttonTextColor(colors: Colors): Color = colors.onPrimary
    fun outlinedButtonTextColor(colors: Colors): Color = colors.primary
    fun pressedButtonColor(colors: Colors): Color = colors.onSurface.copy(alpha = OVERLAY)
    fun selectedPressedButtonColor(colors: Colors): Color = colors.primary.copy(alpha = MEDIUM)
    fun disabledButtonColor(colors: Colors): Color = colors.onSurface.copy(alpha = OVERLAY)

    // Lines and surfaces
    fun dividerColor(colors: Colors): Color = colors.onSurface.copy(alpha = OVERLAY)
    fun borderColor(colors: Colors): Color = colors.onSurface.copy(alpha = OVERLAY)
    fun outlinedColor(colors: Colors): Color = colors.onSurface.copy(alpha = OVERLAY)
    fun fieldBackground(colors: Colors): Color = colors.onSurface.copy(alpha = FIELD)
    fun textFieldBackground(colors: Colors): Color = colors.onSurface.copy(alpha = FIELD)
    fun searchFieldBackground(colors: Colors): Color = colors.onSurface.copy(alpha = FIELD)
    fun toolbarBackground(colors: Colors): Color = colors.surface
    fun toolbarBackgroundColor(colors: Colors): Color = colors.surface

    /** Darkens an image placeholder so text on it stays readable. */
    fun placeholderOverlay(colors: Colors): Color = Color.Black.copy(alpha = OVERLAY)
}

/** Colour of the rank number drawn on a ranking row. */
fun textOnRank(colors: Colors): Color = colors.onBackground

/** Tint of a row's icon while it is pressed. */
val Colors.tint: Color
    get() = primary
