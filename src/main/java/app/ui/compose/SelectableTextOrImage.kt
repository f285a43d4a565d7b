/*
 * Shows a tappable label that is either text or an icon, or nothing when showText is false. Both
 * branches share one clickable modifier without a visual indication, tied to the caller's
 * interaction source. Non-empty text selects the text branch, and empty text falls back to
 * imageRes.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import app.ui.theme.AppColors

@Composable
internal fun SelectableTextOrImage(
    showText: Boolean,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    text: String,
    useAltColor: Boolean,
    imageRes: Int
) {
    // Returning before anything is emitted leaves no node and no click target at all.
    if (!showText) return

    // indication = null removes the ripple, but presses are still reported to the caller's
    // interactionSource.
    val clickModifier = Modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )

    // For example, showText true with text "" draws the image instead.
    if (text.isNotEmpty()) {
        val textColor =
            if (useAltColor) AppColors.altTextColor(MaterialTheme.colors)
            else AppColors.textColor(MaterialTheme.colors)

        Box(
            modifier = clickModifier
                .wrapContentWidth()
                .fillMaxHeight()
                .padding(start = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            SelectionContainer {
                SelectionDisabledContent(text, textColor)
            }
        }
    } else {
        // Without the alternate colour no filter is applied, so the drawable keeps its own
        // colours.
        val tint =
            if (useAltColor) ColorFilter.tint(AppColors.altTextColor(MaterialTheme.colors))
            else null

        Image(
            painter = painterResource(id = imageRes),
            contentDescription = null,
            modifier = clickModifier
                .width(42.dp)
                .fillMaxHeight(),
            contentScale = ContentScale.Inside,
            colorFilter = tint
        )
    }
}
