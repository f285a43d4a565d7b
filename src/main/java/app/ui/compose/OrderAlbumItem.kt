/*
 * Draws one order-history card: the top row shows the matched streaming album, with a thumbnail,
 * titles and favorite and menu buttons, and the lower part shows the order's own details, with an
 * update button when no album matched. OrderAlbumItem builds or takes an OrderAlbumItemState and
 * reads the live values out of it. It passes them to OrderAlbumItemContent, which is stateless and
 * only renders its parameters. An album id of -1 is checked throughout: it disables the card
 * click, swaps the thumbnail, and hides the play overlay and both buttons.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import coil.compose.AsyncImage
import coil.request.ImageRequest
import androidx.compose.foundation.clickable
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.OrderAlbum
import app.ui.theme.AppColors
import app.net.StringUtils
import app.viewmodel2.AlbumDetailViewModel2

/**
 * Renders nothing until the view model's albumState has a value. The default state is kept with
 * remember(stateKey), so orderAlbum, itemHeight, itemIndex, showDivider and the four click actions
 * are captured when the state is first created. Later changes to them show up only after stateKey
 * changes. The observed States are read through .value at each composition, so they stay current.
 */
@Composable
fun OrderAlbumItem(
    viewModel: AlbumDetailViewModel2,
    orderAlbum: OrderAlbum,
    onClickUpdate: () -> Unit,
    itemHeight: Dp = 16.dp,
    itemIndex: Int = 2,
    stateKey: String,
    showDivider: Boolean,
    modifier: Modifier,
    state: OrderAlbumItemState = run {
        // The observeAsState and interaction-source calls sit outside remember(stateKey), so they
        // run on every composition and keep a stable call order. The remembered state object then
        // holds these same State instances.
        val itemState = viewModel.albumState.observeAsState()
        val isEnabledState = viewModel.albumChanges.observeAsState()
        val pressInteractionSource = remember { MutableInteractionSource() }
        val isPressedState = pressInteractionSource.collectIsPressedAsState()
        val enabledInteractionSource = remember { MutableInteractionSource() }
        val isSelectedState = enabledInteractionSource.collectIsPressedAsState()
        // Keying on stateKey ties the cached state to one list entry. Reusing a key for a
        // different order would keep showing the first order's captured data.
        remember(stateKey) {
            OrderAlbumItemState(
                itemState = itemState,
                orderAlbum = orderAlbum,
                isEnabledState = isEnabledState,
                pressInteractionSource = pressInteractionSource,
                isPressedState = isPressedState,
                enabledInteractionSource = enabledInteractionSource,
                isSelectedState = isSelectedState,
                itemHeight = itemHeight,
                itemIndex = itemIndex,
                onPlayClick = ActionInvoker(viewModel),
                onDetailClick = ReloadAction(viewModel),
                onMoreClick = ToggleFavoriteAction(viewModel),
                onLongClick = EmitDownloadEventAction(viewModel),
                showDivider = showDivider,
            )
        }
    },
) {
    // A null albumState, before the LiveData emits or when it holds null, ends composition here,
    // so no card and no trailing spacer are drawn.
    val albumState = state.itemState.value ?: return

    // The mapping is positional. isPressed comes from albumChanges and defaults to false;
    // isEnabled is the press state of the favorite source; isSelected is the press state of the
    // menu source. Changing a parameter order in the content function must be matched here.
    OrderAlbumItemContent(
        itemAlbum = albumState,
        orderAlbum = state.orderAlbum,
        itemIndex = state.itemIndex,
        onClickAlbum = state.onPlayClick,
        onClickPlayAlbum = state.onDetailClick,
        onClickFavorite = state.onMoreClick,
        onClickMenu = state.onLongClick,
        onClickUpdate = onClickUpdate,
        isPressed = state.isEnabledState.value ?: false,
        favoriteInteractionSource = state.pressInteractionSource,
        isEnabled = state.isPressedState.value,
        menuInteractionSource = state.enabledInteractionSource,
        isSelected = state.isSelectedState.value,
        itemHeight = state.itemHeight,
        showDivider = state.showDivider,
        modifier = modifier
    )
}

/**
 * Stateless renderer: every visual decision comes from the parameters. Clicks are only forwarded
 * to the given lambdas.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OrderAlbumItemContent(
    itemAlbum: ItemAlbum.Cloud,
    orderAlbum: OrderAlbum,
    itemIndex: Int,
    onClickAlbum: () -> Unit,
    onClickPlayAlbum: () -> Unit,
    onClickFavorite: () -> Unit,
    onClickMenu: () -> Unit,
    onClickUpdate: () -> Unit,
    isPressed: Boolean,
    favoriteInteractionSource: MutableInteractionSource,
    isEnabled: Boolean,
    menuInteractionSource: MutableInteractionSource,
    isSelected: Boolean,
    itemHeight: Dp,
    showDivider: Boolean,
    modifier: Modifier
) {
    // The card background follows the theme's light or dark flag. The card click has no ripple and
    // is disabled for album id -1, so unmatched orders can only be acted on through the update
    // button.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(5))
            .background(color = if (MaterialTheme.colors.isLight)
                colorResource(id = R.color.xd_gray_minus_3)
            else
                colorResource(id = R.color.xd_gray_plus_11)
            )
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                enabled = itemAlbum.albumId != -1L,
                onClick = onClickAlbum
            )
            .padding(horizontal = 8.dp)
            .semantics(mergeDescendants = false) {
                // Exposing test tags as resource ids lets UI tests outside Compose find this card
                // by tag.
                testTagsAsResourceId = true
                testTag = "order_item_album".testTag()
            },
        verticalArrangement = Arrangement.Top
    ) {
        Row {
            // itemHeight is used as the top padding of the album row, not as a height. With the
            // default of 16.dp, the row starts 16dp below the card's top edge.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = itemHeight)
            ){

                // All five references are created even when favorite and menu are not composed,
                // because the title's end constraint can point at favorite.
                val (thumbnail, title, favorite, menu, icon) = createRefs()

                // The new-arrival marker needs both isNewArrival and showDivider to be true. When
                // either is false it is Gone, so it takes no space and the thumbnail moves toward
                // the parent start.
                Icon(
                    modifier = Modifier
                        .size(9.dp)
                        .constrainAs(icon) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(thumbnail.start)
                            visibility = if (itemAlbum.isNewArrival && showDivider)
                                Visibility.Visible
                            else
                                Visibility.Gone
                        },
                    painter = painterResource(id = R.drawable.ic_order_list_new_item),
                    contentDescription = null,
                    tint = AppColors.newItemTint(MaterialTheme.colors)
                )

                // Padding comes before size, so the box is 80dp wide overall: 8dp of start padding
                // plus a 72dp image. The clip after size rounds only the 72dp image area.
                Box(
                    modifier = Modifier
                        .constrainAs(thumbnail) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(icon.end)
                        }
                        .padding(start = 8.dp)
                        .size(72.dp)
                        .clip(RoundedCornerShape(5))
                ) {
                    // An album id of -1 means the album is not available for streaming
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(if (itemAlbum.albumId != -1L) itemAlbum.imageUrl else R.drawable.ic_no_streaming_album)
                            .placeholder(R.drawable.layer_list_music_noimage)
                            .error(R.drawable.layer_list_music_noimage)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                    // Because padding precedes clickable, the play icon and its touch area fill
                    // only the lower-right square: 72 - 40 - 3 = 29dp on each side. The rest of
                    // the thumbnail does not trigger onClickPlayAlbum.
                    if (itemAlbum.albumId != -1L) {
                        Icon(
                            modifier = Modifier
                                .size(72.dp)
                                .padding(start = 40.dp, top = 40.dp, end = 3.dp, bottom = 3.dp)
                                .clickable(
                                    onClick = onClickPlayAlbum
                                )
                                .semantics {
                                    testTagsAsResourceId = true
                                    testTag = "play_item_album".testTag()
                                },
                            painter = painterResource(id = R.drawable.ic_vector_playlist_play),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                    }
                }
                // fillToConstraints makes the title column take exactly the space between the
                // thumbnail and the favorite button. When the buttons are absent, it stretches to
                // the parent end instead.
                Column(
                    modifier = Modifier
                        .constrainAs(title) {
                            width = Dimension.fillToConstraints
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(thumbnail.end)
                            end.linkTo(if (itemAlbum.albumId != -1L) favorite.start else parent.end)
                        }
                        .padding(start = 16.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    // An empty album title is replaced by a string resource and drawn in
                    // emptyTitleColor. The color check reads the raw title, so the fallback text
                    // always gets the empty color.
                    val albumTitle = if (itemAlbum.albumTitle.isEmpty()) stringResource(
                        id = R.string.order_no_matting_album
                    ) else itemAlbum.albumTitle
                    // maxLines is taken from itemIndex, so the default of 2 allows a two-line
                    // title. A value of 1 would force a single ellipsized line.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 5.dp),
                        text = albumTitle,
                        color = if (itemAlbum.albumTitle.isEmpty()) AppColors.emptyTitleColor(MaterialTheme.colors) else AppColors.primaryTextColor(MaterialTheme.colors),
                        fontSize = 13.dp.dpToSp(),
                        maxLines = itemIndex,
                        overflow = TextOverflow.Ellipsis,
                        fontWeight = FontWeight.Bold
                    )

                    // The artist line is left out entirely when the name is empty, and the title
                    // column stays vertically centered.
                    if (itemAlbum.artistName != "") {
                        Text(
                            modifier = Modifier
                                .padding(top = 2.dp),
                            text = itemAlbum.artistName,
                            color = AppColors.secondaryTextColor(MaterialTheme.colors),
                            fontSize = 12.dp.dpToSp(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                // Both buttons appear only for a playable album. isFavorite is fed from isPressed,
                // and each button's enabled flag is the press state of its own interaction source.
                if (itemAlbum.albumId != -1L) {
                    FavoriteButton(
                        modifier = Modifier
                            .constrainAs(favorite) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                end.linkTo(menu.start)
                                start.linkTo(title.end)
                            },
                        isFavorite = isPressed,
                        favoriteInteractionSource = favoriteInteractionSource,
                        enabled = isEnabled,
                        onClickFavorite = onClickFavorite
                    )
                    // The menu is pinned to the parent end and chained directly after favorite
                    // with no margin, so the two buttons sit flush at the row's right edge.
                    MenuButton(
                        modifier = Modifier
                            .constrainAs(menu) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                end.linkTo(parent.end)
                                start.linkTo(favorite.end, margin = 0.dp)
                            },
                        menuInteractionSource = menuInteractionSource,
                        enabled = isSelected,
                        onClickMenu = onClickMenu
                    )
                }
            }
        }
        // The divider is drawn on every card; showDivider affects only the new-arrival marker.
        Divider(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 16.dp),
            thickness = 1.dp,
            color = if (MaterialTheme.colors.isLight)
                colorResource(id = R.color.xd_gray_minus_2)
            else
                colorResource(id = R.color.xd_gray_plus_8)
        )

        // The order section reads only orderAlbum, so it renders even when the matched album is
        // unavailable.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
        ) {
            // For more than one order, the last argument is the count of other orders. For
            // example, orderCount 3 passes 2. A count of 1 or less, zero included, uses the
            // single-order format with only the date and store name.
            val titleOrderItem = if(orderAlbum.orderCount > 1){
                String.format(
                    stringResource(R.string.order_multi_order_item_data),
                    StringUtils.formatDate(orderAlbum.orderTimestamp, "yyyy/MM/dd"),
                    orderAlbum.orderStoreName,
                    orderAlbum.orderCount - 1
                )
            }else {
                String.format(
                    stringResource(R.string.order_item_data),
                    StringUtils.formatDate(orderAlbum.orderTimestamp, "yyyy/MM/dd"),
                    orderAlbum.orderStoreName,
                )
            }
            // A fixed section heading taken from resources; its color follows the theme flag like
            // the card background.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                text = stringResource(R.string.order_item_data_title),
                fontSize = 12.dp.dpToSp(),
                color = if (MaterialTheme.colors.isLight)
                    colorResource(id = R.color.xd_gray_plus_11)
                else
                    colorResource(id = R.color.xd_white),
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start
            )
            // The ordered item's title is capped at two lines and ellipsized after that.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                text = orderAlbum.itemTitle,
                fontSize = 11.dp.dpToSp(),
                color = AppColors.secondaryTextColor(MaterialTheme.colors),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start
            )
            // The ordered item's artist name is also capped at two lines and ellipsized.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                text = orderAlbum.itemArtistName,
                fontSize = 11.dp.dpToSp(),
                color = AppColors.secondaryTextColor(MaterialTheme.colors),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start
            )
            // Shows the date, store and extra-count summary built above.
            Text(
                modifier = Modifier
                    .padding(bottom = 16.dp),
                text = titleOrderItem,
                fontSize = 11.dp.dpToSp(),
                color = AppColors.secondaryTextColor(MaterialTheme.colors),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start
            )

            // Update button, shown only when the order has no matching album
            if (orderAlbum.itemAlbum.albumId == -1L) {
                // This check reads orderAlbum.itemAlbum, not the itemAlbum parameter used in the
                // row above. A 100 percent corner size makes the shape a pill. The clip comes
                // before clickable, so the ripple stays inside the pill outline.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(100))
                        .border(
                            width = 1.dp,
                            color = AppColors.updateBorderColor(MaterialTheme.colors),
                            shape = RoundedCornerShape(100)
                        )
                        .clickable(onClick = onClickUpdate)
                        .padding(vertical = 8.dp)
                        .semantics {
                            testTagsAsResourceId = true
                            testTag = "update_order_album".testTag()
                        }
                ){
                    // The icon and text are linked to each other's edges to form a horizontal
                    // pair. The icon's 16dp start padding and the text's 16dp end padding give the
                    // pill equal inner margins.
                    ConstraintLayout {
                        val (icon, text) = createRefs()
                        Icon(
                            modifier = Modifier
                                .constrainAs(icon) {
                                    start.linkTo(parent.start)
                                    end.linkTo(text.start)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                }
                                .padding(start = 16.dp),
                            painter = painterResource(id = R.drawable.ic_order_history_update),
                            tint = if (MaterialTheme.colors.isLight)
                                colorResource(id = R.color.xd_gray_plus_11)
                            else
                                colorResource(id = R.color.xd_gray_minus_3),
                            contentDescription = null
                        )
                        Text(
                            modifier = Modifier
                                .constrainAs(text) {
                                    start.linkTo(icon.end)
                                    end.linkTo(parent.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                }
                                .padding(start = 8.dp, end = 16.dp),
                            text = String.format(
                                stringResource(R.string.order_list_item_update_date),
                                StringUtils.formatDate(orderAlbum.updateDate, "yyyy/MM/dd")
                            ),
                            fontSize = 11.dp.dpToSp(),
                            color = AppColors.primaryTextColor(MaterialTheme.colors),
                        )
                    }
                }
                // This gap follows the update button and exists only when the button is shown.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
    // This spacer is outside the Column and does not get the passed modifier. It adds a separate
    // 16dp gap after the card in the caller's layout.
    Spacer(modifier = Modifier.height(16.dp))
}
