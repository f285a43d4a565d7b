/*
 * Renders one label slot either as selectable text or, when the text is empty, as a drawable icon,
 * and draws nothing when not visible. Both forms share one clickable modifier, fill the parent's
 * height and keep 16dp of end padding. The text color depends on both searching and highlight,
 * while the icon tint depends only on highlight.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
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
fun AlbumCoverLabel(
    visible: Boolean,
    searching: Boolean,
    clicked: () -> Unit,
    interactionSource: MutableInteractionSource,
    text: String,
    highlight: Boolean,
    @DrawableRes drawable: Int,
    flags: Int,
) {
    // Returning before any layout is emitted means a hidden label takes no space and never gets
    // its click handler.
    if (visible.not()) {
        return
    }

    // The click handler is enabled only while searching, so label and icon ignore taps otherwise.
    val iconModifier = Modifier.clickable(interactionSource, null, searching, onClick = clicked)

    if (text.isNotEmpty()) {
        // Searching is checked first, so a highlighted label still shows the disabled color while
        // not searching; for example, searching=false with highlight=true gives disabledText, not
        // accent.
        val color = if (searching.not()) {
            AppColors.disabledText(MaterialTheme.colors)
        } else if (highlight) {
            AppColors.accent(MaterialTheme.colors)
        } else {
            AppColors.primaryText(MaterialTheme.colors)
        }

        Box(
            modifier = iconModifier
                .wrapContentWidth()
                .fillMaxHeight()
                .padding(end = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // selectableTextContent returns a composable lambda, which the trailing () invokes
            // inside the selection container so the text can be selected.
            SelectionContainer {
                selectableTextContent(
                    text = text,
                    color = color,
                    flags = flags,
                )()
            }
        }
    } else {
        val colorFilter = if (highlight) {
            ColorFilter.tint(AppColors.accent(MaterialTheme.colors))
        } else {
            null
        }

        // The 42dp width with ContentScale.Inside shrinks a larger drawable to fit but never
        // enlarges a smaller one; the accent tint is applied even while not searching.
        Image(
            painter = painterResource(drawable),
            contentDescription = null,
            modifier = iconModifier
                .width(42.dp)
                .fillMaxHeight()
                .padding(end = 16.dp),
            contentScale = ContentScale.Inside,
            colorFilter = colorFilter,
        )
    }
}
