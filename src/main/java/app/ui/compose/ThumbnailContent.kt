/*
 * Draws a clickable thumbnail that shows selectable text when text is not empty and an image
 * otherwise. Tinting switches either one to the highlight color. When isClickable is false,
 * nothing is emitted.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import app.ui.theme.AppColors as ThemeColors

/**
 * Row thumbnail: selectable text when [text] is not empty, otherwise an image.
 */
class ThumbnailContent(
    val isClickable: Boolean,
    val onClick: () -> Unit,
    val interactionSource: MutableInteractionSource,
    val text: String,
    val tinted: Boolean,
    val imageRes: Int,
    val imageSize: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (isClickable) {
            // Indication is null, so presses show no ripple, while the passed interactionSource
            // still reports them.
            val clickModifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            if (text.length > 0) {
                val textColor = if (tinted) {
                    ThemeColors.highlightColor(MaterialTheme.colors)
                } else {
                    ThemeColors.primaryTextColor(MaterialTheme.colors)
                }
                // The width wraps the text, the height fills the parent, and 16dp of space is kept
                // before the text.
                val paddedModifier = clickModifier.wrapContentWidth().fillMaxHeight().padding(start = 16.dp)
                Box(modifier = paddedModifier, contentAlignment = Alignment.Center) {
                    // Lets the user select the text; imageSize is passed through to the text
                    // content.
                    SelectionContainer {
                        selectableTextContent(text, textColor, imageSize)()
                    }
                }
            } else {
                val painter = painterResource(imageRes)
                // Without tinting, the image keeps its own colors.
                val colorFilter = if (tinted) {
                    ColorFilter.tint(ThemeColors.highlightColor(MaterialTheme.colors))
                } else {
                    null
                }
                // The image is a fixed 42dp wide at full height. ContentScale.Inside shrinks the
                // image to fit but never enlarges it, and the null contentDescription marks it as
                // decorative for accessibility services.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = clickModifier.width(42.dp).fillMaxHeight(),
                    contentScale = ContentScale.Inside,
                    colorFilter = colorFilter
                )
            }
        }
    }
}
