package app.ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.ui.Modifier

/**
 * Click handling for a small icon: an unbounded ripple around the icon, driven by the caller's
 * interaction source.
 */
fun Modifier.iconClickable(
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit
): Modifier = clickable(
    interactionSource = interactionSource,
    indication = ripple(bounded = false),
    onClick = onClick
)
