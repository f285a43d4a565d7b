/*
 * Builds the profile-editing screen in Compose. ProfileScreen either receives an AccountEditState
 * or builds one from remembered and LiveData-backed state. It turns the nullable flags into
 * booleans, picks a bottom padding from the player's collapsed or expanded state, and passes
 * everything to ProfileContent. ProfileContent renders a LazyColumn whose items come from
 * ProfileLazyColumn, with overscroll effects turned off. NameEditField and ProfileAvatar are the
 * pieces for the editable name and the circular picture: the field writes into a shared
 * MutableState<String> before notifying its caller, and the avatar chooses between a local bitmap,
 * a remote URL and a default drawable.
 */
package app.ui.compose

import android.graphics.Bitmap
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.viewmodel2.ProfileViewModel2
import app.viewmodel2.TitleInputViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProfileContent(
    viewModel: ProfileViewModel2,
    toolbarLeftRightButtonViewModel: TitleInputViewModel,
    bitmap: State<Bitmap?>,
    accountName: MutableState<String>,
    scrollState: LazyListState,
    interactionSource: InteractionSource,
    isPressed: State<Boolean>,
    isEnableConfirm: Boolean,
    isAccountChanged: Boolean,
    bottomPaddingRes: Int?
) {
    // Providing null as the overscroll configuration removes the overscroll effect for everything
    // inside, including the LazyColumn.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        Box(modifier = Modifier.background(MaterialTheme.colors.background)) {
            // The caller owns scrollState, so the scroll position lives wherever it was
            // remembered, and it survives recomposition of this function.
            LazyColumn(
                state = scrollState,
                content = ProfileLazyColumn(
                    isAccountChanged,
                    isEnableConfirm,
                    bottomPaddingRes,
                    toolbarLeftRightButtonViewModel,
                    bitmap,
                    viewModel,
                    isPressed,
                    accountName
                )
            )
        }
    }
}

@Composable
fun ProfileScreen(
    viewModel: ProfileViewModel2,
    toolbarLeftRightButtonViewModel: TitleInputViewModel,
    mainActivityForPlayerViewModel: MainActivityForPlayerViewModel,
    accountEditState: AccountEditState? = null
) {
    // When a caller supplies a state, none of the remember and observe calls in this block run.
    // The whole screen then reads only from that supplied object.
    val accountEditState = accountEditState ?: run {

        val interactionSource = remember { MutableInteractionSource() }
        // The bitmap state comes from the uploadEnabled LiveData. It reads null until that
        // LiveData first emits.
        val bitmap =
            viewModel.uploadEnabled.observeAsState()
        // The name is seeded once from viewModel.name, or "" when that is null. Because remember
        // has no key, later changes to viewModel.name do not reset the edited text.
        val accountName = remember { mutableStateOf(viewModel.name.value ?: "") }

        val scrollState = rememberLazyListState()
        // isPressed is true only while interactionSource reports an active press.
        val isPressed = interactionSource.collectIsPressedAsState()

        val isAccountChanged =
            viewModel.nameValid.observeAsState()
        val isEnableConfirmButton =
            viewModel.saveEnabled.observeAsState()

        // The converted height is not used.
        val toolbarHeightPx = with(LocalDensity.current) {
            dimensionResource(R.dimen.toolbar_height).toPx()
        }

        // The state object is remembered without keys, so the same instance is kept across
        // recompositions even if different view models are passed later.
        remember {
            AccountEditState(
                viewModel = viewModel,
                toolbarViewModel = toolbarLeftRightButtonViewModel,
                playerViewModel = mainActivityForPlayerViewModel,
                interactionSource = interactionSource,
                bitmap = bitmap,
                accountName = accountName,
                scrollState = scrollState,
                isPressed = isPressed,
                isEnableConfirmButton = isEnableConfirmButton,
                isAccountChanged = isAccountChanged
            )
        }

    }


    val toolbarLeftRightButtonViewModel = accountEditState.toolbarViewModel
    val bitmap = accountEditState.bitmap
    val accountName = accountEditState.accountName
    val interactionSource = accountEditState.interactionSource
    val scrollState = accountEditState.scrollState
    val isPressed = accountEditState.isPressed
    val isAccountChanged = accountEditState.isAccountChanged
    val isEnableConfirmButton = accountEditState.isEnableConfirmButton

    // observeAsState() with no initial value yields null before the first emission. Mapping null
    // to false keeps the confirm button disabled, and the account unchanged, until the view model
    // reports otherwise.
    val isEnableConfirmButtonvalue = isEnableConfirmButton.value ?: false
    val isAccountChangedValue = isAccountChanged.value ?: false
    val playerViewModel = accountEditState.playerViewModel


    val bottomPaddingRes = when {
        // Collapsed is tested first. If isCollapsed and isExpanded are both true, the result is
        // mini_player_height. If neither is true, it is null, which is passed on as
        // bottomPaddingRes.
        playerViewModel.isCollapsed.observeAsState(false).value -> R.dimen.mini_player_height
        playerViewModel.isExpanded.observeAsState(false).value -> R.dimen.mini_player_video_height
        else -> null
    }

    // viewModel here is this function's argument, not accountEditState.viewModel, even when a
    // state object was supplied.
    ProfileContent(
        viewModel = viewModel,
        bitmap = bitmap,
        accountName = accountName,
        interactionSource = interactionSource,
        toolbarLeftRightButtonViewModel = toolbarLeftRightButtonViewModel,
        scrollState = scrollState,
        isPressed = isPressed,
        isEnableConfirm = isEnableConfirmButtonvalue,
        isAccountChanged = isAccountChangedValue,
        bottomPaddingRes = bottomPaddingRes,
    )
}

@Composable
fun NameEditField(
    name: MutableState<String>,
    onNameValueChanged: (String) -> Unit,
    nameInteractionSource: MutableInteractionSource,
    modifier: Modifier = Modifier
) {
    // The caller's modifier positions the Column. The text field inside keeps its own fixed size
    // and shape.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // onValueChange stores the new text in name before calling onNameValueChanged, so the
        // callback and the next recomposition see the same value. With transparent indicator
        // colors, no underline is drawn in any state. In the field's modifier, clip comes before
        // background, so the fill is drawn with 6dp rounded corners at a fixed height of 36dp.
        AccountTextField(
            enabled = true,
            interactionSource = nameInteractionSource,
            value = name.value,
            onValueChange = { newValue: String ->
                name.value = newValue
                onNameValueChanged(newValue)
            },
            placeholder = ProfileEditHints.composableLambda,
            colors = TextFieldDefaults.textFieldColors(
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            ),
            contentPadding = PaddingValues(5.dp),
            singleLine = true,
            textStyle = TextStyle(
                color = MaterialTheme.colors.onSurface
            ),
            modifier = Modifier
                .height(36.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .background(AppColors.textFieldBackground(MaterialTheme.colors))
        )
    }
}

@Composable
fun ProfileAvatar(
    bitmap: Bitmap?,
    onClick: () -> Unit,
    imageUrl: String,
    modifier: Modifier = Modifier
) {
    // The box is 120dp and clipped to a circle, so every child drawn below is cut to that circle.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .size(120.dp)
            .clickable(onClick = onClick)
            .clip(CircleShape)
    ) {
        // A non-null bitmap takes precedence and is drawn alone, without the overlay or the icon.
        if (bitmap != null) {
            Image(
                painter = BitmapPainter(bitmap.asImageBitmap()),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
        if (bitmap == null) {
            // A non-empty URL is loaded through Coil. The same no-image drawable is shown while
            // the image loads and if the load fails.
            if (imageUrl.isNotEmpty()) {
                AsyncImage(
                    ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .placeholder(R.drawable.ic_user_profile_noimage)
                        .error(R.drawable.ic_user_profile_noimage)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            } else {
                // An empty URL falls back straight to the static no-image drawable.
                Image(
                    painter = painterResource(id = R.drawable.ic_user_profile_noimage),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }
            // A 60% alpha overlay dims whichever image was drawn, so the icon drawn next stands
            // out.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        AppColors.placeholderOverlay(MaterialTheme.colors)
                            .copy(alpha = 0.6f)
                    )
            )
            // The icon keeps its intrinsic size and is centered by the Box's contentAlignment.
            // Because it is drawn last, it sits on top of the overlay.
            Image(
                painter = painterResource(id = R.drawable.ic_thumbnail_vector),
                contentDescription = null
            )
        }
    }
}
