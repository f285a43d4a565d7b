/*
 * Builds the playlist edit form in Compose: a tappable thumbnail, name and description fields, a
 * public switch with a one-off tooltip, and a notice shown when publishing is blocked.
 * EditPlaylistScreen assembles an EditFormState from the view model's LiveData and from locally
 * seeded MutableStates, and EditPlaylistContent passes those pieces to the child composables. Text
 * and switch edits are written to the local MutableState first and then forwarded to the view
 * model, so the widgets always display the local copy. The tooltip's visibility lives in a single
 * MutableState created by the screen, and PublicTooltip's dismiss paths clear it.
 */
package app.ui.compose

import android.graphics.Bitmap
import android.view.KeyEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import app.result.Result
import app.ui.theme.TooltipArrowShape
import app.ui.theme.backgroundColor
import app.ui.theme.scrimColor
import app.ui.theme.tooltipColor
import app.viewmodel2.MyPlaylistEditViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import jp.alvono.recmusic.R

/**
 * Entry composable for the edit screen. When no formState is passed, the default is built at the
 * call site: LiveData-backed values come from observeAsState, so they keep updating, while name,
 * description and checked are copied from the view model only once.
 */
@Composable
fun EditPlaylistScreen(
    viewModel: MyPlaylistEditViewModel,
    formState: EditFormState = run {
            // observeAsState subscribes to the LiveData for as long as this composition lives, and
            // holds null until the first value arrives, hence the nullable State types downstream.
            val initImageUrl = viewModel.imageUrl.observeAsState()
            val isSetImageUrl = viewModel.imageLoaded.observeAsState()
            val bitmap = viewModel.processedImage.observeAsState()
            // Seeded once from the view model's current value, with "" if it is null; later
            // changes to playlistName do not flow back into this state, only edits from the field
            // do.
            val nameState = remember { mutableStateOf(viewModel.playlistName.value ?: "") }
            val descriptionState = remember { mutableStateOf(viewModel.description.value ?: "") }
            // A null published value starts the switch as off.
            val checked = remember { mutableStateOf(viewModel.published.value ?: false) }
            val isBanned = viewModel.unavailable.observeAsState()
            // Starts true and is remembered here, so once the tooltip is dismissed it stays hidden
            // until this screen leaves composition.
            val showTooltipState = remember { mutableStateOf(true) }
            // The keyless remember builds the form state once; it captures the live State objects,
            // so their values still update even though the EditFormState itself is not rebuilt.
            remember {
                // Read once when the form state is built; a Failure is treated as false, which
                // makes PublicSwitchRow draw the tooltip.
                val isTooltipEnabled = when(val result = viewModel.libraryUseCase.isTooltipShown()) {
                    is Result.Success -> result.value
                    is Result.Failure -> false
                }
                EditFormState(
                    initImageUrl = initImageUrl,
                    isSetImageUrl = isSetImageUrl,
                    bitmap = bitmap,
                    onDismiss = EmitUnitStateAction(viewModel),
                    name = nameState,
                    description = descriptionState,
                    onNameChange = { viewModel.playlistName.value = it },
                    onDescriptionChange = { viewModel.description.value = it },
                    checked = checked,
                    onCheckedChange = { viewModel.onUpdateCheckBox(it) },
                    isBanned = isBanned,
                    isTooltipEnabled = isTooltipEnabled,
                    showTooltipState = showTooltipState,
                    onTooltip = NestedCallLambda(viewModel)
                )
            }
    }
) {
    // Passes each form-state field straight through; onDismiss becomes the thumbnail's click
    // handler.
    EditPlaylistContent(
        initImageUrl = formState.initImageUrl,
        isSetImageUrl = formState.isSetImageUrl,
        bitmap = formState.bitmap,
        onClickThumbnail = formState.onDismiss,
        name = formState.name,
        description = formState.description,
        onNameValueChanged = formState.onNameChange,
        onDescriptionValueChanged = formState.onDescriptionChange,
        checked = formState.checked,
        onPublicSettingCheckedChange = formState.onCheckedChange,
        isBanned = formState.isBanned,
        isTooltipEnabled = formState.isTooltipEnabled,
        showTooltipState = formState.showTooltipState,
        showTooltip = formState.onTooltip
    )
}

/**
 * Stateless layout for the form: it reads the State values it is given and reports edits back
 * through the callbacks, in a 16dp-inset column of thumbnail, text fields, switch row and optional
 * notice.
 */
@Composable
fun EditPlaylistContent(
    initImageUrl: State<String?>,
    isSetImageUrl: State<Boolean?>,
    bitmap: State<Bitmap?>,
    onClickThumbnail: () -> Unit,
    name: MutableState<String>,
    description: MutableState<String>,
    onNameValueChanged: (String) -> Unit,
    onDescriptionValueChanged: (String) -> Unit,
    checked: MutableState<Boolean>,
    onPublicSettingCheckedChange: (Boolean) -> Unit,
    isBanned: State<Boolean?>,
    isTooltipEnabled: Boolean,
    showTooltipState: MutableState<Boolean>,
    showTooltip: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
    ) {
        PlaylistThumbnail(
            name = initImageUrl.value,
            isSetImageUrl = isSetImageUrl.value,
            bitmap = bitmap.value,
            onClick = onClickThumbnail,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        // Remembered so each field keeps the same interaction source across recompositions.
        val interactionSourceName = remember { MutableInteractionSource() }
        val interactionSourceDescription = remember { MutableInteractionSource() }
        PlaylistTextFields(
            name = name,
            description = description,
            onNameValueChanged = onNameValueChanged,
            onDescriptionValueChanged = onDescriptionValueChanged,
            nameInteractionSource = interactionSourceName,
            descriptionInteractionSource = interactionSourceDescription
        )
        VerticalSpacer(0.dp)
        PublicSwitchRow(
            checked = checked,
            onCheckedChange = onPublicSettingCheckedChange,
            isBanned = isBanned,
            isTooltipEnabled = isTooltipEnabled,
            showTooltipState = showTooltipState,
            showTooltip = showTooltip,
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp)
        )
        // Only an explicit true shows the notice; null, before the LiveData has emitted, is
        // treated like false here.
        if (isBanned.value == true) {
            DisablePublicNotice()
        }
        VerticalSpacer(0.dp)
    }
}

/**
 * Draws the thumbnail from one of two sources, with the placeholder icon always on top. A
 * processed bitmap wins over the URL; otherwise the URL is loaded only when it is non-null and
 * isSetImageUrl is not false, so a null flag still loads it.
 */
@Composable
fun PlaylistThumbnail(
    name: String?,
    isSetImageUrl: Boolean?,
    bitmap: Bitmap?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding comes after the size, so the 144x192dp box holds a 144x144dp content square, and
    // because clickable follows the padding, only that square reacts to taps, not the 24dp bands
    // above and below it.
    Box(
        modifier = modifier
            .width(144.dp)
            .height(192.dp)
            .padding(top = 24.dp, bottom = 24.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // A picked bitmap is drawn full-size with a 60%-alpha scrim over it, so the icon drawn
        // last stays visible.
        bitmap?.let { bmp ->
            Image(
                bitmap = bmp.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.scrimColor().copy(alpha = 0.6f))
            )
        }
        // Without a bitmap, the remote image (if any) gets a 60%-alpha overlay in the resource
        // colour, and the overlay is drawn even when no image is loaded.
        if (bitmap == null) {
            // For example, name = "x" with isSetImageUrl = null loads the image, while
            // isSetImageUrl = false skips the request and leaves only the overlay.
            if(name != null && isSetImageUrl != false) {
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(name)
                    .build()
                AsyncImage(
                    model = request,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.edit_my_playlist_image_background).copy(alpha = 0.6f))
            )
        }
        // Declared last in the Box, so it is painted above whichever background branch ran.
        Image(
            painter = painterResource(id = R.drawable.ic_thumbnail_vector),
            contentDescription = null
        )
    }
}

/**
 * Name and description inputs. Both keep their text in the passed MutableState, and the name field
 * hands focus to the description field through a shared FocusRequester.
 */
@Composable
fun PlaylistTextFields(
    name: MutableState<String>,
    description: MutableState<String>,
    onNameValueChanged: (String) -> Unit,
    onDescriptionValueChanged: (String) -> Unit,
    nameInteractionSource: MutableInteractionSource,
    descriptionInteractionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The destructured FocusRequester is attached to the description field below, and both the
        // name field's Enter key and its Done action request focus on it.
        val (focusRequester) = FocusRequester.createRefs()
        val nameTextValue = name.value
        val nameTextFieldColors = TextFieldDefaults.textFieldColors(
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )
        val nameTextPadding = PaddingValues(5.dp)
        val nameTextStyle = TextStyle(color = MaterialTheme.colors.onSurface)
        val nameTextKeyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
        // Pressing the IME Done button moves focus to the description field instead of closing the
        // keyboard.
        val nameTextKeyboardActions = KeyboardActions(onDone = { focusRequester.requestFocus() })
        val nameModifier = Modifier
            .height(36.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colors.backgroundColor())
            .onKeyEvent { event ->
                // Enter moves the focus on to the description field
                if (event.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Returning true consumes the key event so the single-line name field never
                    // receives the Enter. The key code is checked without the action, so both the
                    // press and the release take this branch.
                    focusRequester.requestFocus()
                    true
                } else {
                    false
                }
            }
        // Single line with a 36dp height. onValueChange stores the text locally before forwarding
        // it, because the field's displayed value is read from name.value.
        AccountTextField(
            modifier = nameModifier,
            interactionSource = nameInteractionSource,
            value = nameTextValue,
            colors = nameTextFieldColors,
            contentPadding = nameTextPadding,
            singleLine = true,
            enabled = true,
            textStyle = nameTextStyle,
            onValueChange = {
                name.value = it
                onNameValueChanged(it)
            },
            placeholder = {
                Text(text = stringResource(id = R.string.edit_my_playlist_name_hint))
            },
            keyboardOptions = nameTextKeyboardOptions,
            keyboardActions = nameTextKeyboardActions
        )
        // The description field mirrors the name field, but it is not single-line, it is 80dp tall
        // with text aligned to the top, and it defines no keyboard actions.
        val descriptionTextValue = description.value
        val descriptionTextFieldColors = TextFieldDefaults.textFieldColors(
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )
        val descriptionTextPadding = PaddingValues(5.dp)
        val descriptionTextStyle = TextStyle(color = MaterialTheme.colors.onSurface)
        // The focusRequester attached here is what the name field's Enter and Done handlers
        // target; without it their requestFocus calls would have no field to move to.
        val descriptionModifier = Modifier
            .height(80.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colors.backgroundColor())
            .focusRequester(focusRequester)
        // Edits update description.value first, then the view model callback.
        AccountTextField(
            modifier = descriptionModifier,
            interactionSource = descriptionInteractionSource,
            value = descriptionTextValue,
            colors = descriptionTextFieldColors,
            contentPadding = descriptionTextPadding,
            enabled = true,
            textStyle = descriptionTextStyle,
            onValueChange = {
                description.value = it
                onDescriptionValueChanged(it)
            },
            placeholder = {
                Text(text = stringResource(id = R.string.edit_my_playlist_description_hint))
            },
            verticalAlignment = Alignment.Top
        )
    }
}

/**
 * Row with a key icon, a label that takes the remaining width, and the public switch. The switch's
 * measured height positions the tooltip popup just below the top of the row.
 */
@Composable
fun PublicSwitchRow(
    checked: MutableState<Boolean>,
    onCheckedChange: (Boolean) -> Unit,
    isBanned: State<Boolean?>,
    isTooltipEnabled: Boolean,
    showTooltipState: MutableState<Boolean>,
    showTooltip: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts at (0, 0) until the switch is placed, so a tooltip shown before placement sits at the
    // row's top edge.
    val buttonBoundsState = remember { mutableStateOf(IntOffset(0, 0)) }
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(R.drawable.ic_key_vector),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 10.dp)
                .align(Alignment.CenterVertically)
        )
        Text(
            text = stringResource(id = R.string.edit_my_playlist_public_setting),
            modifier = Modifier
                .weight(1.0f)
                .align(Alignment.CenterVertically),
            color = colorResource(id = R.color.edit_my_playlist_text),
            fontSize = 16.dp.dpToSp(),
            textAlign = TextAlign.Start
        )
        // onPlaced stores the switch height in pixels as a y offset; for example a 48px-tall
        // switch gives IntOffset(0, 48). When banned, the switch shows off whatever checked holds,
        // and it is enabled only for an explicit false, so a null ban state also disables it.
        Switch(
            modifier = Modifier.onPlaced {
                buttonBoundsState.value = IntOffset(0, it.size.height)
            },
            checked = if(isBanned.value == true) false else checked.value,
            enabled = isBanned.value == false,
            onCheckedChange = {
                checked.value = it
                onCheckedChange(it)
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.primary
            )
        )
        // The tooltip is drawn only while the stored flag says it has not been shown.
        // showTooltip() runs once when the tooltip enters composition, not on every
        // recomposition of this row.
        if(!isTooltipEnabled) {
            PublicTooltip(
                buttonBoundsState.value,
                showTooltipState
            )
            // The Unit key keeps the effect from restarting on recomposition; it runs again only
            // if this branch leaves and re-enters composition.
            LaunchedEffect(Unit) {
                showTooltip()
            }
        }
    }
}

/**
 * Fixed 107dp card with an icon and bold title on one row and a smaller explanatory message 16dp
 * below; the card's 16dp padding is applied after the background, so the content is inset inside
 * the coloured area.
 */
@Composable
fun DisablePublicNotice() {
    Column(
        Modifier
            .fillMaxWidth()
            .height(107.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colors.backgroundColor())
            .padding(16.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_private_playlist),
                contentDescription = null,
                modifier = Modifier
                    .width(29.dp)
                    .height(26.dp),
                tint = MaterialTheme.colors.primary
            )
            Text(
                text = stringResource(id = R.string.playlist_disable_public_title),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(Alignment.CenterVertically),
                color = colorResource(id = R.color.home_text_gray_night_white),
                fontSize = 14.dp.dpToSp(),
                fontWeight = FontWeight.Bold
            )
        }
        Text(
            text = stringResource(id = R.string.playlist_disable_public_message),
            color = MaterialTheme.colors.secondaryVariant,
            fontSize = 12.dp.dpToSp(),
            modifier = Modifier.padding(top = 16.dp)
        )
    }
}

/**
 * Shows the tooltip popup while showTooltipState is true. btnBound_ is used as the popup offset
 * from the parent's top-end corner, and the passed modifier applies to the 280dp inner column, not
 * the popup.
 */
@Composable
fun PublicTooltip(
    btnBound_: IntOffset,
    showTooltipState: MutableState<Boolean>,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    // Both dismiss paths, an outside tap or back through onDismissRequest and the close button,
    // set this to false, which removes the Popup on the next recomposition.
    if(showTooltipState.value == true) {
        Popup(
            alignment = Alignment.TopEnd,
            offset = btnBound_,
            onDismissRequest = { showTooltipState.value = false },
            content = {
                Column(
                    modifier = modifier.width(280.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Arrow strip 13dp tall, matching arrowHeight so the shape spans the full
                    // strip. arrowX is 280dp - 22dp = 258dp in pixels; at density 3 that is 774px,
                    // with a 60px width and a 39px height.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(13.dp)
                            .clip(
                                TooltipArrowShape(
                                    arrowX = with(density) { 280.dp.toPx() - 22.dp.toPx() },
                                    arrowWidth = with(density) { 20.dp.toPx() },
                                    arrowHeight = with(density) { 13.dp.toPx() }
                                )
                            )
                            .background(MaterialTheme.colors.tooltipColor())
                    )
                    // The Int overload of RoundedCornerShape takes a percentage, so the corners
                    // are 5% of the bubble's size rather than 5dp.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(5))
                            .background(MaterialTheme.colors.tooltipColor()),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // The title takes the remaining width, so the close button stays at
                            // the end; its colour switches on MaterialTheme.colors.isLight.
                            Text(
                                text = stringResource(id = R.string.edit_my_playlist_tooltip_title),
                                modifier = Modifier
                                    .padding(start = 16.dp, top = 19.dp)
                                    .weight(1f),
                                fontSize = 14.dp.dpToSp(),
                                fontWeight = FontWeight.Bold,
                                color = colorResource(
                                    id = if(MaterialTheme.colors.isLight) R.color.xd_white_plus_3 else R.color.xd_gray_plus_11
                                )
                            )
                            // The 32dp close button only hides the tooltip through the shared
                            // state; it does not call the showTooltip callback.
                            IconButton(
                                onClick = { showTooltipState.value = false },
                                modifier = Modifier
                                    .padding(top = 4.dp, end = 4.dp)
                                    .size(32.dp),
                                content = {
                                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                                }
                            )
                        }
                        // The message is padded 16dp on the sides and bottom, and its colour also
                        // depends on whether the theme is light.
                        Text(
                            text = stringResource(id = R.string.edit_my_playlist_tooltip_message),
                            modifier = Modifier.padding(
                                start = 16.dp, top = 10.dp,
                                end = 16.dp, bottom = 16.dp
                            ),
                            fontSize = 12.dp.dpToSp(),
                            color = colorResource(
                                id = if(MaterialTheme.colors.isLight) R.color.xd_gray_minus_2 else R.color.xd_gray_plus_11
                            )
                        )
                    }
                }
            }
        )
    }
}
