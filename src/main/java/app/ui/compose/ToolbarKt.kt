/*
 * Builds the app's top bar. ToolbarContent places a left button, an ellipsized title and a right
 * label inside a flat TopAppBar. ToolbarFromViewModel feeds it from a TitleHeaderViewModel, taking
 * the title, icon ids, enabled flag and pressed states from a ToolbarState. Each tap is posted
 * back to the view model as a new Event instead of being handled here.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.event.Event
import jp.alvono.recmusic.R
import app.ui.theme.AppColors
import app.viewmodel2.TitleHeaderViewModel

/**
 * A resource id of -1 and empty text are the defaults when a side has no icon or label. These
 * values are passed unchanged to the section composables.
 */
@Composable
fun ToolbarContent(
    title: String,
    onClickLeftButton: () -> Unit,
    leftIconRes: Int = -1,
    leftText: String = "",
    leftEnabled: Boolean,
    onClickRightButton: () -> Unit,
    rightIconRes: Int = -1,
    rightText: String = "",
    leftIconInteractionSource: MutableInteractionSource,
    leftIconPressed: Boolean,
    rightIconInteractionSource: MutableInteractionSource,
    rightIconPressed: Boolean,
    rightEnabled: Boolean = true,
    visible: Boolean,
) {
    // The height comes from the toolbar_height dimension resource, so any per-configuration
    // resource overrides apply to it.
    val modifier = Modifier
        .fillMaxWidth()
        .height(dimensionResource(id = R.dimen.toolbar_height))
    val backgroundColor = AppColors.toolbarBackgroundColor(MaterialTheme.colors)
    // Zero elevation removes the shadow under the bar, and the transparent inner background leaves
    // only the theme's toolbar color visible.
    val elevation: Dp = 0.dp
    TopAppBar(modifier = modifier, backgroundColor = backgroundColor, elevation = elevation) {
        // The left section gets leftEnabled as showText and uses its alternate color while
        // pressed. The right section gets rightEnabled as searching, rightIconPressed as
        // highlight, and a fixed flags value of 0.
        ToolbarLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent),
            leftSection = {
                SelectableTextOrImage(
                    showText = leftEnabled,
                    onClick = onClickLeftButton,
                    interactionSource = leftIconInteractionSource,
                    text = leftText,
                    useAltColor = leftIconPressed,
                    imageRes = leftIconRes
                )
            },
            title = {
                EllipsizedTextContent(
                    text = title
                )
            },
            rightSection = {
                AlbumCoverLabel(
                    visible = visible,
                    searching = rightEnabled,
                    clicked = onClickRightButton,
                    interactionSource = rightIconInteractionSource,
                    text = rightText,
                    highlight = rightIconPressed,
                    drawable = rightIconRes,
                    flags = 0
                )
            }
        )
    }

}

// Not skipped with its caller's recomposition (the compiler's strong skipping would): it reads the view model's title field.
@NonSkippableComposable
@Composable
fun ToolbarFromViewModel(
    toolbarViewModel: TitleHeaderViewModel,
    visible: Boolean,
    toolbarState: ToolbarState = rememberToolbarState(toolbarViewModel),
) {
    // A null title becomes an empty string and a null icon id becomes -1, which matches
    // ToolbarContent's no-icon default.
    val title = toolbarState.titleProvider() ?: ""
    val leftIconId: Int = toolbarState.leftIconResId ?: -1
    val leftSelected = toolbarState.leftEnabled
    val rightIconId: Int = toolbarState.rightIconResId ?: -1
    val rightInteractionSource = toolbarState.rightInteractionSource
    // The pressed flags are read through value at composition time and passed down as plain
    // Booleans.
    val rightPressed = toolbarState.rightIconPressed.value
    val leftInteractionSource = toolbarState.leftInteractionSource
    val leftPressed = toolbarState.leftIconPressed.value
    // leftText, rightText and rightEnabled keep their defaults, so this bar shows no side text and
    // the right section always receives searching as true. Each click stores a fresh Event(Unit),
    // so repeated taps give observers distinct values.
    ToolbarContent(
        title = title,
        onClickLeftButton = { toolbarViewModel._leftClickEvent.value = Event(Unit) },
        leftIconRes = leftIconId,
        leftEnabled = leftSelected,
        onClickRightButton = { toolbarViewModel._rightClickEvent.value = Event(Unit) },
        rightIconRes = rightIconId,
        leftIconInteractionSource = leftInteractionSource,
        leftIconPressed = leftPressed,
        rightIconPressed = rightPressed,
        visible = visible,
        rightIconInteractionSource = rightInteractionSource
    )
}
