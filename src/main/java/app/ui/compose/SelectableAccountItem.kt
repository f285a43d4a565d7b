/*
 * Composes a fixed one-line label whose color follows a selection state and whose tap forwards the
 * profile view model to ClearStateAction. The state is read during composition, so each change
 * recomposes the label with the other color.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.viewmodel2.ProfileViewModel2

/**
 * Shows the fixed "ゲスト" label in one row of a lazy list; tapping anywhere on it posts the given
 * profile view model's save event (ClearStateAction), which the screen answers with the image picker.
 */
@Composable
fun LazyItemScope.SelectableAccountItem(
    isSelected: State<Boolean>,
    accountState: ProfileViewModel2
) {
    // The selected color comes from AppColors for the current Material colors; otherwise the
    // theme's primary color is used.
    val textColor = if (isSelected.value) {
        AppColors.selectedColor(MaterialTheme.colors)
    } else {
        MaterialTheme.colors.primary
    }
    // A fixed 40 dp height includes the 8 dp top padding, leaving 32 dp for the label, which is
    // centered in that space.
    Box(
        modifier = Modifier
            .height(40.dp)
            .wrapContentWidth(Alignment.CenterHorizontally, false)
            .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
        contentAlignment = Alignment.Center
    ) {
        // The click modifier sits on the selection container, which fills the box, so the whole
        // box area takes taps while the text itself stays selectable.
        SelectionContainer(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = ClearStateAction(accountState),
                    onClickLabel = null,
                    role = null,
                    enabled = true
                )
        ) {
            // The label is hard-coded and never shows the account's name. It is cut to one line
            // with an ellipsis.
            Text(
                text = "ゲスト",
                style = MaterialTheme.typography.body2.copy(color = textColor),
                modifier = Modifier.wrapContentWidth(Alignment.CenterHorizontally, false),
                maxLines = 1,
                softWrap = true,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start
            )
        }
    }
}
