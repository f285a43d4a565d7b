package app.ui.compose

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.unit.Dp
import fc.ClickModifiers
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
) : (Composer, Int) -> Unit {
    /**
     * Nothing at all is drawn when isClickable is false.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0xb != 2 || !composer.skipping) {
            if (isClickable) {
                val baseModifier = Modifier.Companion
                val clickModifier = ClickModifiers.clickableWithSource(baseModifier, interactionSource, null, false, onClick, 7)
                // Non-empty text takes priority over the image, and imageRes is ignored in that
                // case.
                if (text.length > 0) {
                    // A tinted thumbnail uses the highlight color for both text and image;
                    // otherwise the text uses the primary text color.
                    val textColor = if (tinted) {
                        ThemeColors.highlightColor(MaterialTheme.getColors(composer, 8), composer)
                    } else {
                        ThemeColors.primaryTextColor(MaterialTheme.getColors(composer, 8), composer)
                    }
                    val centerAlignment = Alignment.Center
                    // The text wraps its width and fills the height, so it centers vertically
                    // within the row.
                    val fillModifier = SizeKt.fillMaxHeight(
                        SizeKt.wrapContentWidth(clickModifier)
                    )
                    val paddedModifier = PaddingKt.padding(fillModifier, start = Dp(16f))
                    // SelectionContainer lets the user select and copy the text.
                    Box(modifier = paddedModifier, contentAlignment = centerAlignment) {
                        SelectionContainerKt.SelectionContainer(
                            null,
                            composableLambda(composer, -556355509, true, SelectableTextContent(text, textColor, imageSize)),
                            composer,
                            0x30,
                            0x1
                        )
                    }
                } else {
                    // The image gets a fixed 42dp width at full height, and ContentScale.Inside
                    // never enlarges it.
                    val painter = PainterResources_androidKt.painterResource(imageRes, composer, imageSize shr 9 and 0xe)
                    val contentScale = ContentScale.Inside
                    // A null filter draws the image in its own colors.
                    val colorFilter = if (tinted) {
                        ColorFilter.tint(ThemeColors.highlightColor(MaterialTheme.getColors(composer, 8), composer))
                    } else {
                        null
                    }
                    val sizeModifier = SizeKt.width(clickModifier, Dp(42f))
                    val fillModifier = SizeKt.fillMaxHeight(sizeModifier)
                    ImageKt.Image(painter, null, fillModifier, null, contentScale, 0.0f, colorFilter, composer, 0x6038, 0x28)
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
