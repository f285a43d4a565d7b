/*
 * Builds the row of three buttons (save offline, favorite, add to playlist) shown on album and
 * playlist detail screens. AlbumDetailButtons and PlaylistDetailButtons each collect their
 * screen's uiStateFlow for the data size and favorite flag. They take the download flags, click
 * handlers and touch state from a DetailButtonsState, treat a null flag as false, and pass
 * everything to DetailButtonRow. DetailButtonRow keeps no state of its own. It lays out three
 * one-third-width columns split by two dividers, and colors each icon and label through
 * buttonColor or buttonTintColor based on the pressed and selected flags it receives.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel
import app.ui.theme.AppColors
import app.viewmodel2.AlbumDetailViewModel
import app.viewmodel2.PlaylistDetailViewModel

/**
 * アルバム詳細画面のボタン表示
 */
@Composable
fun AlbumDetailButtons(
    albumDetailViewModel: AlbumDetailViewModel,
    detailButtonsViewModel: DetailButtonsViewModel,
    detailButtonsState: DetailButtonsState = detailButtonsViewModel.observeAsStates()
) {
    // AlbumDetailViewModelからのデータ取得
    val state by albumDetailViewModel.uiStateFlow.collectAsState()
    // Only dataSize and isFavorite come from the album view model; the rest comes from
    // detailButtonsState. Null flags become false, so until they have a value the download button
    // is disabled and shows the unsaved label without a size.
    DetailButtonRow(
        dataSize = state.dataSize,
        isDownloaded = detailButtonsState.isDownloaded.value ?: false,
        isFavorite = state.isFavorite,
        canDownload = detailButtonsState.canDownload.value ?: false,
        showDataSize = detailButtonsState.showDataSize.value ?: false,
        onClickFavorite = detailButtonsState.onFavoriteClick,
        onClickDownload = detailButtonsState.onDownloadClick,
        onClickPlaylist = detailButtonsState.onAddPlaylistClick,
        downloadInteractionSource = detailButtonsState.downloadInteractionSource,
        downloadIsPressed = detailButtonsState.downloadIsPressed.value,
        favoriteInteractionSource = detailButtonsState.favoriteInteractionSource,
        favoriteIsPressed = detailButtonsState.favoriteIsPressed.value,
        addPlaylistInteractionSource = detailButtonsState.addPlaylistInteractionSource,
        addPlaylistIsPressed = detailButtonsState.addPlaylistIsPressed.value,
    )
}

/**
 * Playlist counterpart of AlbumDetailButtons; it builds the row the same way from
 * PlaylistDetailViewModel.
 */
@Composable
fun PlaylistDetailButtons(
    playlistDetailViewModel: PlaylistDetailViewModel,
    detailButtonsViewModel: DetailButtonsViewModel,
    detailButtonsState: DetailButtonsState = detailButtonsViewModel.observeAsStates()
) {
    // PlaylistDetailViewModelからのデータ取得
    val state by playlistDetailViewModel.uiStateFlow.collectAsState()
    // The arguments match AlbumDetailButtons one for one; only the source of dataSize and
    // isFavorite differs, so a change to one mapping has to be made in both to keep the screens
    // alike.
    DetailButtonRow(
        dataSize = state.dataSize,
        isDownloaded = detailButtonsState.isDownloaded.value ?: false,
        isFavorite = state.isFavorite,
        canDownload = detailButtonsState.canDownload.value ?: false,
        showDataSize = detailButtonsState.showDataSize.value ?: false,
        onClickFavorite = detailButtonsState.onFavoriteClick,
        onClickDownload = detailButtonsState.onDownloadClick,
        onClickPlaylist = detailButtonsState.onAddPlaylistClick,
        downloadInteractionSource = detailButtonsState.downloadInteractionSource,
        downloadIsPressed = detailButtonsState.downloadIsPressed.value,
        favoriteInteractionSource = detailButtonsState.favoriteInteractionSource,
        favoriteIsPressed = detailButtonsState.favoriteIsPressed.value,
        addPlaylistInteractionSource = detailButtonsState.addPlaylistInteractionSource,
        addPlaylistIsPressed = detailButtonsState.addPlaylistIsPressed.value,
    )
}

/**
 * The columns send touches to the given interaction sources, but the colors follow only the
 * separate Boolean pressed flags, so each flag has to reflect its matching source for the pressed
 * color to track a touch.
 */
@Composable
fun DetailButtonRow(
    dataSize: String,
    isDownloaded: Boolean,
    isFavorite: Boolean,
    canDownload: Boolean,
    showDataSize: Boolean,
    onClickFavorite: () -> Unit,
    onClickDownload: () -> Unit,
    onClickPlaylist: () -> Unit,
    downloadInteractionSource: MutableInteractionSource,
    downloadIsPressed: Boolean,
    favoriteInteractionSource: MutableInteractionSource,
    favoriteIsPressed: Boolean,
    addPlaylistInteractionSource: MutableInteractionSource,
    addPlaylistIsPressed: Boolean,
) {
    // IntrinsicSize.Min gives the layout a finite height equal to its tallest child's minimum
    // intrinsic height, which lets the dividers' fillMaxHeight stretch exactly to the button
    // height.
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
            .padding(top = 8.dp)
            .height(IntrinsicSize.Min)
    ) {
        // The constraints chain these refs left to right in this order: download, divider,
        // favorite, divider, playlist.
        val (downloadButton, divider1, favoriteButton, divider2, playlistButton) = createRefs()

        // indication = null removes the ripple, so the color change is the only touch feedback.
        // Only this column has enabled; when canDownload is false, taps are ignored and the icon
        // and label use the disabled color.
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = downloadInteractionSource,
                    indication = null,
                    enabled = canDownload,
                    onClick = onClickDownload
                )
                .fillMaxWidth(0.33333334f)
                .constrainAs(downloadButton) {
                    // Centered vertically in the parent and bounded horizontally by the parent
                    // start and the first divider; the width is a third of the parent.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(divider1.start)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // The drawable shows whether the item is saved, while the tint below shows whether the
            // button can be used or is being pressed.
            Icon(
                painter = if (isDownloaded) {
                    painterResource(R.drawable.ic_playlist_download_complete_vector)
                } else {
                    painterResource(R.drawable.ic_playlist_download_gray_vector)
                },
                contentDescription = null,
                modifier = Modifier
                    .height(36.dp)
                    .fillMaxWidth(),
                tint = if (!canDownload) {
                    // Disabled takes priority over pressed, so a pressed flag has no visible
                    // effect while canDownload is false.
                    AppColors.disabledButtonColor(MaterialTheme.colors)
                } else {
                    buttonColor(downloadIsPressed)
                }
            )
            // For example, when not downloaded, with showDataSize true and a dataSize of 12.3MB,
            // the label is the save text, a newline, and 12.3MB, which fills the two allowed
            // lines; a longer size would be cut off with an ellipsis.
            Text(
                text = if (isDownloaded) {
                    "オフラインに保存済み"
                } else {
                    // showDataSize only matters while the item is not downloaded; the saved label
                    // never includes the size.
                    if (showDataSize) {
                        "オフラインに保存\n$dataSize"
                    } else {
                        "オフラインに保存"
                    }
                },
                modifier = Modifier
                    .defaultMinSize(minHeight = 30.dp)
                    .wrapContentHeight()
                    .fillMaxWidth(),
                color = if (!canDownload) {
                    // Same precedence as the icon tint, so the icon and label always share a
                    // color.
                    AppColors.disabledButtonColor(MaterialTheme.colors)
                } else {
                    buttonColor(downloadIsPressed)
                },
                fontSize = 9.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        Divider(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight()
                .padding(top = 5.dp, bottom = 5.dp)
                .constrainAs(divider1) {
                    // The divider sits between the download and favorite columns, and its start
                    // and end links join the horizontal chain.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(downloadButton.end)
                    end.linkTo(favoriteButton.start)
                },
            color = MaterialTheme.colors.onBackground
        )

        // The favorite column has no enabled flag, so it is always clickable. Its content starts
        // at the top, while the download column is centered.
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = favoriteInteractionSource,
                    indication = null,
                    onClick = onClickFavorite
                )
                .wrapContentHeight()
                .fillMaxWidth(0.33333334f)
                .constrainAs(favoriteButton) {
                    // Bounded by the two dividers, so it takes the middle third.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(divider1.end)
                    end.linkTo(divider2.start)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // isFavorite is passed as the selected state, so a favorited item shows the primary
            // color unless pressed.
            Icon(
                painter = if (isFavorite) {
                    painterResource(R.drawable.ic_track_favorite_on_vector)
                } else {
                    painterResource(R.drawable.ic_track_favorite_off_vector)
                },
                contentDescription = null,
                modifier = Modifier
                    .height(36.dp)
                    .fillMaxWidth(),
                tint = buttonTintColor(isFavorite, favoriteIsPressed)
            )
            // The label describes what a tap will do: remove the favorite when it is set, add it
            // otherwise.
            Text(
                text = if (isFavorite) { "お気に入りを解除" } else { "お気に入りに追加" },
                modifier = Modifier
                    .defaultMinSize(minHeight = 30.dp)
                    .wrapContentHeight()
                    .fillMaxWidth(),
                color = buttonTintColor(isFavorite, favoriteIsPressed),
                fontSize = 9.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

        // The second divider links the favorite column's end to the playlist column's start.
        Divider(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight()
                .padding(top = 5.dp, bottom = 5.dp)
                .constrainAs(divider2) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(favoriteButton.end)
                    end.linkTo(playlistButton.start)
                },
            color = MaterialTheme.colors.onBackground
        )

        // The last column closes the chain at the parent end. Its icon never changes, and only the
        // pressed flag affects its color.
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = addPlaylistInteractionSource,
                    indication = null,
                    onClick = onClickPlaylist
                )
                .wrapContentHeight()
                .fillMaxWidth(0.33333334f)
                .constrainAs(playlistButton) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(divider2.end)
                    end.linkTo(parent.end)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_header_playlist_add_vector),
                contentDescription = null,
                modifier = Modifier
                    .height(36.dp)
                    .fillMaxWidth(),
                tint = buttonColor(addPlaylistIsPressed)
            )
            // Fixed label; like the icon, it switches between the gray and pressed colors only.
            Text(
                text = "Myプレイリストに追加",
                modifier = Modifier
                    .defaultMinSize(minHeight = 30.dp)
                    .wrapContentHeight()
                    .fillMaxWidth(),
                color = buttonColor(addPlaylistIsPressed),
                fontSize = 9.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

// 押下中は押下色、それ以外はグレー
@Composable
fun buttonColor(isPressed: Boolean): Color =
    if (isPressed) {
        // The pressed color is derived from the current MaterialTheme colors, so it follows the
        // active theme.
        AppColors.pressedButtonColor(MaterialTheme.colors)
    } else {
        // The same gray resource is used by buttonTintColor's final case, so idle buttons match
        // whether or not they support a selected state.
        colorResource(id = R.color.selector_detail_header_button_gray)
    }

// 選択状態と押下状態の組み合わせで色を決める
@Composable
fun buttonTintColor(isSelected: Boolean, isPressed: Boolean): Color =
    if (isSelected && isPressed) {
        // The four branches cover every combination. For example, a favorited item being touched
        // gives selectedPressedButtonColor, and releasing the touch gives primary.
        AppColors.selectedPressedButtonColor(MaterialTheme.colors)
    } else if (isSelected && !isPressed) {
        MaterialTheme.colors.primary
    } else if (!isSelected && isPressed) {
        // Not selected but pressed uses the same pressed color as buttonColor.
        AppColors.pressedButtonColor(MaterialTheme.colors)
    } else {
        // Reached only when neither selected nor pressed.
        colorResource(id = R.color.selector_detail_header_button_gray)
    }
