/*
 * Draws one playlist row with ConstraintLayout: a 72dp cover at the start with overlays, a text
 * column in the middle, and one action button at the end, positioned by the constrain objects in
 * this package. PlaylistItem is stateless and takes every value and callback as a parameter.
 * PlaylistItemWithViewModel reads PlaylistDetailViewModel3 LiveData and pressed flags into a
 * PlaylistItemState, then unwraps that state into PlaylistItem's parameters. Nothing is drawn
 * until the playlist value is present.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.request.ImageRequest
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemPlaylist
import app.viewmodel2.PlaylistDetailViewModel3

/**
 * isEnabled chooses between the menu button and the favorite button. Each button receives only its
 * own interaction source and pressed or expanded flag, so the parameters for the hidden button go
 * unused.
 */
@Composable
fun PlaylistItem(
    itemPlaylist: ItemPlaylist,
    title: String?,
    count: Int,
    onClickPlaylist: () -> Unit,
    onClickPlayPlaylist: () -> Unit,
    onClickFavorite: () -> Unit,
    onClickMenu: () -> Unit,
    isSelected: Boolean,
    favoriteInteractionSource: MutableInteractionSource,
    isPressed: Boolean,
    isEnabled: Boolean,
    menuInteractionSource: MutableInteractionSource,
    isExpanded: Boolean,
    spacing: Dp,
    isEditable: Boolean,
) {
    Row {
        // The fresh interaction source with a null indication means the row shows no ripple. Taps
        // inside the play icon's own clickable area go to that icon, and taps anywhere else reach
        // onClickPlaylist.
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = spacing, end = 8.dp)
                .clickable(
                    MutableInteractionSource(),
                    null,
                    onClick = onClickPlaylist
                )
                .semantics(mergeDescendants = false, properties = PlaylistItemTestTag)
        ) {
            // The width of info depends on both cover and action, so every branch below must
            // constrain action.
            val (cover, info, action) = createRefs()
            val context = LocalContext.current
            // The Int in RoundedCornerShape is a percentage, so the 72dp box gets corners of about
            // 3.6dp. The Box stacks its children in order, which puts the play icon, drawn last,
            // on top.
            Box(
                Modifier
                    .size(72.dp)
                    .clip(RoundedCornerShape(5))
                    .constrainAs(cover, ConstrainTopBottomStart)
            ) {
                // The same no-image drawable is used as the placeholder and as the error image, so
                // a failed load looks the same as one that is still loading.
                AsyncImage(
                    ImageRequest.Builder(context)
                        .data(itemPlaylist.imageUrl)
                        .placeholder(R.drawable.layer_list_music_noimage)
                        .error(R.drawable.layer_list_music_noimage)
                        .build(),
                    null,
                    modifier = Modifier.fillMaxSize()
                )
                // The title overlay is drawn only when a title is passed; its full-width, 20dp-high
                // box means a single ellipsized line.
                if (title != null) {
                    Text(
                        title,
                        Modifier
                            .fillMaxWidth()
                            .height(20.dp),
                        MaterialTheme.colors.surface,
                        11.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        textAlign = TextAlign.Center,
                        maxLines = 1
                    )
                }
                // Only the ItemPlaylist.Playlist case can show this badge. Color.Unspecified keeps
                // the drawable's own colors.
                if (itemPlaylist is ItemPlaylist.Playlist && itemPlaylist.isNewArrival) {
                    Icon(
                        painterResource(R.drawable.ic_jacket_new_vector),
                        null,
                        tint = Color.Unspecified
                    )
                }
                // size comes before padding and clickable, so only the bottom-end square of 72 −
                // 40 − 3 = 29dp triggers onClickPlayPlaylist. Taps elsewhere on the cover fall
                // through to the row click.
                Icon(
                    painterResource(R.drawable.ic_vector_playlist_play),
                    null,
                    Modifier
                        .size(72.dp)
                        .padding(
                            start = 40.dp,
                            top = 40.dp,
                            end = 3.dp,
                            bottom = 3.dp
                        )
                        .clickable(onClick = onClickPlayPlaylist)
                        .semantics(
                            mergeDescendants = false,
                            properties = PlayButtonTestTag
                        ),
                    tint = Color.Unspecified
                )
            }
            // Top and bottom are linked to the parent and the height wraps its content, so the
            // column is centered vertically. The 16dp start padding sits inside the stretched
            // width.
            Column(
                Modifier
                    .constrainAs(info, ConstrainBetweenReferences(cover, action))
                    .padding(start = 16.dp),
                Arrangement.Center,
                Alignment.Start
            ) {
                // The name wraps to at most count lines before it is ellipsized, which is two
                // lines by default through PlaylistItemWithViewModel. Compose's Text rejects a
                // count below 1.
                Text(
                    itemPlaylist.playlistName,
                    Modifier
                        .padding(bottom = 5.dp)
                        .fillMaxWidth(),
                    MaterialTheme.colors.secondary,
                    14.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = count
                )
                // An empty description drops this line, so the column centers on the remaining
                // text.
                if (itemPlaylist.description.isNotEmpty()) {
                    Text(
                        itemPlaylist.description,
                        Modifier.fillMaxWidth(),
                        MaterialTheme.colors.secondaryVariant,
                        11.dp.dpToSp(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // The owner row appears only in editable mode and when a profile is present. The
                // 14dp circular avatar is centered vertically next to the name, with 6dp between
                // them.
                if (!itemPlaylist.profile.isEmpty() && isEditable) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = 6.dp),
                        Arrangement.spacedBy(6.dp)
                    ) {
                        AsyncImage(
                            ImageRequest.Builder(context)
                                .data(itemPlaylist.profile.imageUrl)
                                .placeholder(R.drawable.ic_user_profile_noimage)
                                .error(R.drawable.ic_user_profile_noimage)
                                .build(),
                            null,
                            modifier = Modifier
                                .size(14.dp)
                                .clip(CircleShape)
                                .align(Alignment.CenterVertically)
                        )
                        Text(
                            itemPlaylist.profile.displayName,
                            color = MaterialTheme.colors.secondaryVariant,
                            fontSize = 11.dp.dpToSp(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
            // Both buttons use the same top, bottom and end links, so changing isEnabled swaps the
            // end element while info still has an action edge to stretch to.
            if (isEnabled) {
                MenuButton(
                    Modifier.constrainAs(action, ConstrainTopBottomEnd),
                    menuInteractionSource,
                    isExpanded,
                    onClickMenu
                )
            } else {
                FavoriteButton(
                    Modifier.constrainAs(action, ConstrainTopBottomEndAlt),
                    isSelected,
                    favoriteInteractionSource,
                    isPressed,
                    onClickFavorite
                )
            }
        }
    }
}

/**
 * The default state argument runs composable reads in the caller's composition. Passing a state
 * skips every read of viewModel. The other defaults give no title overlay, 16dp top spacing, two
 * name lines, and editable mode.
 */
@Composable
fun PlaylistItemWithViewModel(
    viewModel: PlaylistDetailViewModel3,
    title: String? = null,
    spacing: Dp = 16.dp,
    count: Int = 2,
    isEditable: Boolean = true,
    state: PlaylistItemState = run {
        // Each observeAsState result recomposes the caller when its LiveData emits, and its value
        // can be null.
        val playlist = viewModel.playlist.observeAsState()
        val official = viewModel.cover.observeAsState()
        // Both interaction sources are remembered so their pressed flags survive recomposition.
        // The pressed flag of selectInteraction becomes isPressed, and that of pressInteraction
        // becomes isExpanded.
        val selectInteraction = remember { MutableInteractionSource() }
        val isPressed = selectInteraction.collectIsPressedAsState()
        val favorite = viewModel.items.observeAsState()
        val pressInteraction = remember { MutableInteractionSource() }
        val isExpanded = pressInteraction.collectIsPressedAsState()
        // The state object is remembered per title, spacing, count, isEditable and viewModel,
        // so a change to any of them builds a new state.
        remember(viewModel, title, spacing, count, isEditable) {
            PlaylistItemState(
                playlist,
                official,
                selectInteraction,
                isPressed,
                favorite,
                pressInteraction,
                isExpanded,
                title,
                spacing,
                count,
                PlaylistSelectAction(viewModel),
                SelectPlaylistAction(viewModel),
                RefreshCallback(viewModel),
                SelectPlaylistAction2(viewModel),
                isEditable
            )
        }
    }
) {
    // Returns early and draws nothing until the playlist value is non-null. Reading it here
    // redraws the item once it arrives.
    val itemPlaylist = state.playlist.value ?: return
    // The callbacks map by position: onPlay to the row tap, onAddToPlaylist to the play icon,
    // onDetail to the favorite button, and onDelete to the menu button. A null isSelected or
    // isEnabled counts as false, so the favorite button shows until isEnabled becomes true.
    PlaylistItem(
        itemPlaylist,
        state.title,
        state.count,
        state.onPlay,
        state.onAddToPlaylist,
        state.onDetail,
        state.onDelete,
        state.isSelected.value ?: false,
        state.selectInteraction,
        state.isPressed.value,
        state.isEnabled.value ?: false,
        state.pressInteraction,
        state.isExpanded.value,
        state.spacing,
        state.isEditable
    )
}
