/*
 * Draws a clickable action only while selected: a text label when one is given, otherwise an icon
 * 42 dp wide from a drawable resource. Both forms share one clickable modifier without indication.
 * Both use the theme's accent colour when highlighted.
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
import app.ui.theme.accentColor
import app.ui.theme.disabledTextColor
import app.ui.theme.primaryTextColor

internal class ThumbnailItem(
    private val selected: Boolean,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val interactionSource: MutableInteractionSource,
    private val label: String,
    private val highlighted: Boolean,
    private val imageRes: Int,
    private val changedFlags: Int,
) {

    @Composable
    operator fun invoke() {
        // When not selected, nothing is emitted, so the slot takes no space.
        if (selected) {
            // indication = null removes the ripple, while the passed interactionSource still lets
            // the caller observe presses. enabled = false keeps the element on screen but ignores
            // clicks.
            val clickableModifier = Modifier.clickable(
                indication = null,
                enabled = enabled,
                onClickLabel = null,
                interactionSource = interactionSource,
                onClick = onClick,
            )
            // A non-empty label is shown as text, otherwise the icon is shown
            if (label.isNotEmpty()) {
                val colors = MaterialTheme.colors
                // Disabled wins over highlighted: enabled = false with highlighted = true still
                // gives disabledTextColor.
                val textColor = if (!enabled) {
                    colors.disabledTextColor
                } else if (highlighted) {
                    colors.accentColor
                } else {
                    colors.primaryTextColor
                }
                // The box wraps the text width, fills the parent's height and adds 16 dp after the
                // text, centring the label vertically in that height.
                Box(
                    modifier = clickableModifier
                        .wrapContentWidth()
                        .fillMaxHeight()
                        .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // The inner DisableSelection block keeps the label unselectable even inside
                    // this container.
                    SelectionContainer {
                        DisabledSelectionText(label, textColor, changedFlags)()
                    }
                }
            } else {
                val painter = painterResource(imageRes)
                // A null tint draws the icon in its own colours. Highlighted icons are tinted with
                // the accent colour.
                val tintColor = if (highlighted) {
                    MaterialTheme.colors.accentColor
                } else {
                    null
                }
                // ContentScale.Inside only shrinks the image to fit and never enlarges it. A null
                // contentDescription marks it as decorative for accessibility.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = clickableModifier
                        .width(42.dp)
                        .fillMaxHeight(),
                    contentScale = ContentScale.Inside,
                    colorFilter = tintColor?.let { ColorFilter.tint(it) },
                )
            }
        }
    }
}
