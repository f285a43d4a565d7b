/*
 * Builds a toolbar from three slots (left, title, right) that ToolbarLayoutPolicy places inside a
 * Material top app bar, whose background alpha follows the title alpha. ToolbarWithViewModel and
 * LeftRightButtons each read a remembered state holder made from a view model, pass its values to
 * TopAppBar, and answer clicks by writing a new Event(Unit) into a view model field. Each holder
 * keeps two remembered interaction sources, whose pressed states reach the icons. Plain values
 * given to a holder are captured once, on first composition.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar as MaterialTopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.event.Event
import jp.alvono.recmusic.R
import app.ui.theme.AppColors
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.TitleInputViewModel

/**
 * Each slot is wrapped in a Box tagged with a layoutId. ToolbarLayoutPolicy finds the children
 * with first on these exact ids, so renaming one makes measurement throw NoSuchElementException.
 */
@Composable
fun ToolbarLayout(
    modifier: Modifier,
    leftSection: @Composable () -> Unit,
    title: @Composable () -> Unit,
    rightSection: @Composable () -> Unit
) {
    // The policy looks children up by id, not by position. Emitting them in the order left, title,
    // right still sets the order they are placed in.
    Layout(
        content = {
            Box(
                modifier = Modifier.layoutId("leftSection")
            ) {
                leftSection()
            }

            Box(
                modifier = Modifier.layoutId("title")
            ) {
                title()
            }

            Box(
                modifier = Modifier.layoutId("rightSection")
            ) {
                rightSection()
            }
        },
        modifier = modifier,
        measurePolicy = ToolbarLayoutPolicy
    )
}

/**
 * Icon ids default to -1 and descriptions to "". Both go unchanged to ThumbnailContent and
 * ThumbnailItem.
 */
@Composable
fun TopAppBar(
    title: String,
    titleAlpha: () -> Float,
    onClickLeftButton: () -> Unit,
    leftIconResId: Int = -1,
    leftIconDescription: String = "",
    leftEnabled: Boolean,
    onClickRightButton: () -> Unit,
    rightIconResId: Int = -1,
    rightIconDescription: String = "",
    rightEnabled: Boolean,
    leftIconInteractionSource: MutableInteractionSource,
    leftIconPressed: Boolean,
    rightIconInteractionSource: MutableInteractionSource,
    rightIconPressed: Boolean,
    rightIconEnabled: Boolean = true,

    ) {
    val toolbarHeight = dimensionResource(id = R.dimen.toolbar_height)
    // titleAlpha is invoked during composition to set the bar's opacity. With 0.5 the background
    // draws at half opacity; ToolbarDefaultAlpha gives 1, fully opaque.
    val containerColor = AppColors.toolbarBackground(MaterialTheme.colors).copy(alpha = titleAlpha())

    MaterialTopAppBar(
        modifier = Modifier
            .fillMaxWidth()
            .height(toolbarHeight),
        backgroundColor = containerColor,
        elevation = 0.dp,
    ) {

        // A transparent background draws nothing, so the bar's containerColor shows through the
        // whole layout.
        ToolbarLayout(
            modifier = Modifier
                .fillMaxSize()
                .then(Modifier.background(Color.Transparent)),
            leftSection = { ThumbnailContent(
                leftEnabled,
                onClickLeftButton,
                leftIconInteractionSource,
                leftIconDescription,
                leftIconPressed,
                leftIconResId,
                0
            )() },
            title = { ItemTitleLambda(titleAlpha, title)() },
            rightSection = {
                ThumbnailItem(
                    rightEnabled,
                    rightIconEnabled,
                    onClickRightButton,
                    rightIconInteractionSource,
                    rightIconDescription,
                    rightIconPressed,
                    rightIconResId,
                    0
                )()
            }
        )
    }
}


// As ToolbarFromViewModel: recomposed with its caller, so it reads the title field set later (an album's, a playlist's).
@NonSkippableComposable
@Composable
fun ToolbarWithViewModel(
    toolbarViewModel: TitleHeaderViewModel,
    alpha: () -> Float,
    toolbarState: ToolbarState = rememberToolbarState(toolbarViewModel)
) {
    // titleProvider is invoked on every composition of this function, so the current title is read
    // each time. A null title becomes "".
    val title = toolbarState.titleProvider() ?: ""

    // Null resource ids become -1, the same value TopAppBar uses when no id is given.
    val leftIconResId = toolbarState.leftIconResId ?: -1
    val leftEnabled = toolbarState.leftEnabled


    val rightIconResId = toolbarState.rightIconResId ?: -1
    val rightEnabled = toolbarState.rightEnabled
    val rightInteractionSource = toolbarState.rightInteractionSource
    // Reading .value here subscribes this composable to the pressed state, so a press or release
    // recomposes it with the new flag.
    val rightIconPressed = toolbarState.rightIconPressed.value

    val leftInteractionSource =toolbarState.leftInteractionSource
    val leftIconPressed = toolbarState.leftIconPressed.value

    // Each click builds a new Event(Unit). Repeated taps therefore write distinct values into the
    // click fields.
    TopAppBar(
        title = title,
        titleAlpha = alpha,
        onClickLeftButton = {
            toolbarViewModel._leftClickEvent.value = Event(Unit)
        },
        leftIconResId = leftIconResId,
        leftEnabled = leftEnabled,
        onClickRightButton = { toolbarViewModel._rightClickEvent.value = Event(Unit) },
        rightIconResId = rightIconResId,
        rightEnabled = rightEnabled,
        leftIconInteractionSource = leftInteractionSource,
        leftIconPressed = leftIconPressed,

        rightIconInteractionSource = rightInteractionSource,
        rightIconPressed = rightIconPressed

    )
}

/**
 * titleAlpha defaults to ToolbarDefaultAlpha, so without an argument the bar is fully opaque.
 */
@Composable
fun LeftRightButtons(
    toolbarLeftRightButtonViewModel: TitleInputViewModel,
    titleAlpha: () -> Float = ToolbarDefaultAlpha,
    state: ToolbarLeftRightButtonState = rememberToolbarLeftRightButtonState(toolbarLeftRightButtonViewModel)
) {
    val leftLabel = state.leftLabel ?: ""
    val leftIconDescription = state.leftIconDescription ?: ""
    val leftEnabled = state.leftEnabled
    val rightLabel = state.rightLabel ?: ""
    val rightEnabled = state.rightEnabled
    val leftInteractionSource = state.leftInteractionSource
    val leftIconPressed = state.leftIconPressed.value
    val rightInteractionSource = state.rightInteractionSource
    val rightIconPressed = state.rightIconPressed.value
    // A null value falls back to true, which leaves the right icon enabled until an observed value
    // arrives.
    val rightIconEnabled = state.rightIconEnablePressed.value ?: true

    // No icon resource ids are passed, so both buttons get TopAppBar's default of -1. The title
    // text comes from leftLabel.
    TopAppBar(
        title = leftLabel,
        titleAlpha = titleAlpha,
        onClickLeftButton = {
            toolbarLeftRightButtonViewModel.dialogEvents.value = Event(Unit)
        },

        leftIconDescription = leftIconDescription,
        leftEnabled = leftEnabled,
        onClickRightButton = {
            toolbarLeftRightButtonViewModel.toastEvents.value = Event(Unit)
        },
        rightIconDescription = rightLabel,
        rightEnabled = rightEnabled,
        // The state's first interaction source drives the right button, its second one the left button
        leftIconInteractionSource = rightInteractionSource,
        leftIconPressed = rightIconPressed,
        rightIconInteractionSource = leftInteractionSource,
        rightIconPressed = leftIconPressed,
        rightIconEnabled = rightIconEnabled


    )
}

/**
 * The icon ids and enabled flags are read on every call, but the keyless remember below keeps only
 * the values from the first composition. Later changes to them do not reach the returned state.
 */
@Composable
fun rememberToolbarState(toolbarViewModel: TitleHeaderViewModel): ToolbarState {
    val leftIconResId = toolbarViewModel.leftIconRes.get()
    val leftEnabled = toolbarViewModel.hasLeftIcon
    val rightIconResId = toolbarViewModel.rightIconRes.get()
    val rightEnabled = toolbarViewModel.hasRightIcon

    // Remembering each source keeps the same instance across recompositions. The state returned by
    // collectIsPressedAsState then tracks presses on the source the icon actually uses.
    val rightInteractionSource =
        remember { MutableInteractionSource() }
    val isRightIconPressed = rightInteractionSource.collectIsPressedAsState()

    val leftInteractionSource =
        remember { MutableInteractionSource() }
    val leftIconPressed = leftInteractionSource.collectIsPressedAsState()

    // remember has no keys, so the holder is built once per composition slot. Only the State
    // objects inside it, such as the pressed flags, keep updating after that.
    return remember {
        // The view model itself goes to NameValueProvider, and that provider is stored in the
        // holder next to the one-time values.
        val column = NameValueProvider(toolbarViewModel)
        ToolbarState(
            toolbarViewModel,
            column,
            leftIconResId,
            leftEnabled,
            rightIconResId,
            rightEnabled,
            rightInteractionSource,
            isRightIconPressed,
            leftInteractionSource,
            leftIconPressed
        )
    }
}

/**
 * The labels and visibility are read with get() and captured once by the keyless remember, so
 * later changes do not reach the holder. The left button's enabled flag is fixed at true.
 */
@Composable
fun rememberToolbarLeftRightButtonState(toolbarLeftRightButtonViewModel: TitleInputViewModel): ToolbarLeftRightButtonState {
    val leftLabel = toolbarLeftRightButtonViewModel.title.get()
    val leftIconDescription = toolbarLeftRightButtonViewModel.leftWord.get()
    val rightLabel = toolbarLeftRightButtonViewModel.rightWord.get()
    // A null visibility value becomes false, which leaves the right button disabled.
    val rightEnabled = toolbarLeftRightButtonViewModel.rightWordVisible.get() ?: false

    val firstInteractionSource =
        remember { MutableInteractionSource() }
    val firstIconPressed = firstInteractionSource.collectIsPressedAsState()
    // observeAsState returns a State that follows the LiveData while this composition is active.
    // Unlike the labels, it keeps updating after the holder is remembered.
    val rightIconEnabled = toolbarLeftRightButtonViewModel.loading.observeAsState()

    val secondInteractionSource =
        remember { MutableInteractionSource() }
    val secondIconPressed = secondInteractionSource.collectIsPressedAsState()

    // The first source and its pressed state are passed before the second one. LeftRightButtons
    // relies on this order when it swaps them between the buttons.
    return remember {
        ToolbarLeftRightButtonState(
            toolbarLeftRightButtonViewModel,
            leftLabel,
            leftIconDescription,
            true,
            rightLabel,
            rightEnabled,
            firstInteractionSource,
            firstIconPressed,
            rightIconEnabled,
            secondInteractionSource,
            secondIconPressed
        )
    }
}
