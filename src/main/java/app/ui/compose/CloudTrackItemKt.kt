/*
 * Draws one list row for a cloud track: a narrow column with the track number and a downloaded
 * marker, a text column with title, artist and tie-up, then a favorite button and a menu icon.
 * CloudTrackRow is stateless and takes plain values, callbacks and interaction sources.
 * CloudTrackRowWithState observes the view model's LiveData, keeps the resulting State objects and
 * press states in a remembered MusicItemActionsState, and unwraps them into defaults before
 * calling CloudTrackRow. Nothing is drawn until the current item has a value.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.theme.AppColors
import app.viewmodel2.ItemMusicViewModel2
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.DownloadState
import jp.alvono.recmusic.model.ItemMusic

/**
 * Pressed flags come in as parameters rather than being collected here, so the caller owns the
 * interaction sources and their press state.
 */
@Composable
fun CloudTrackRow(
    downloadState: DownloadState,
    isPlaying: Boolean,
    isPausing: Boolean,
    isFavorite: Boolean,
    itemMusic: ItemMusic.Cloud,
    itemIndex: Int,
    enabled: Boolean,
    onClickItem: () -> Unit,
    onClickFavorite: () -> Unit,
    onClickMenu: () -> Unit,
    favoriteInteractionSource: MutableInteractionSource,
    favoriteIsPressed: Boolean,
    menuInteractionSource: MutableInteractionSource,
    menuIsPressed: Boolean,
) {
    // The row click uses its own remembered interaction source with no indication, so tapping the
    // row shows no ripple; the menu icon's inner clickable takes taps inside its own bounds.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 10.dp, bottom = 12.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClickItem,
            )
            .semantics(mergeDescendants = false, properties = ItemAlbumTagSemantics),
    ) {
        // The four references form a left-to-right sequence: number column, text, favorite, menu;
        // each middle element links both sides to its neighbours.
        val (iconRef, textRef, favoriteRef, menuRef) = createRefs()
        Column(
            modifier = Modifier
                .width(32.dp)
                .constrainAs(iconRef, ConstrainStartTopBottomToParent),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                itemIndex.toString(),
                color = MaterialTheme.colors.secondaryVariant,
                fontSize = 12.dp.dpToSp(),
            )
            // The cached icon appears only for downloaded tracks, 10dp below the number; otherwise
            // the column holds just the centred number.
            if (downloadState.isDownloaded) {
                Spacer(Modifier.height(10.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_track_cached_no_frame_vector),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )
            }
        }
        // The animation file is chosen by isPausing: the stop animation while pausing, the regular
        // one otherwise. It is shown only while isPlaying, so isPlaying=true with isPausing=true
        // loops the stop animation.
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(
                if (isPausing) R.raw.music_stop_animation_lottie else R.raw.music_animation_lottie,
            ),
        )
        Column(
            modifier = Modifier.constrainAs(textRef) {
                start.linkTo(iconRef.end)
                end.linkTo(favoriteRef.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // fillToConstraints makes the column span exactly from the number column to the
                // favorite button, which lets maxLines=1 with Ellipsis trim long titles instead of
                // pushing the buttons off the row.
                width = Dimension.fillToConstraints
            }.padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A playing row gets a 12x17dp looping animation and a 6dp gap before the title,
                // and its title switches to the primary colour.
                if (isPlaying) {
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier.width(12.dp).height(17.dp),
                        isPlaying = isPlaying,
                        iterations = LottieConstants.IterateForever,
                    )
                    Spacer(Modifier.width(6.dp))
                }
                Text(
                    itemMusic.title,
                    color = if (isPlaying) MaterialTheme.colors.primary else MaterialTheme.colors.secondary,
                    fontSize = 13.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // The artist line appears only when enabled is true; with enabled false the row shows
            // just the title and, if present, the tie-up.
            if (enabled) {
                Text(
                    itemMusic.artistName,
                    modifier = Modifier.padding(top = 2.dp),
                    color = MaterialTheme.colors.secondaryVariant,
                    fontSize = 12.dp.dpToSp(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // An empty tie-up produces no text and no 5dp gap.
            if (itemMusic.tieup.isNotEmpty()) {
                Text(
                    itemMusic.tieup,
                    modifier = Modifier.padding(top = 5.dp),
                    color = MaterialTheme.colors.secondaryVariant,
                    fontSize = 11.dp.dpToSp(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        FavoriteButton(
            modifier = Modifier.constrainAs(favoriteRef) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // The button's end links to the menu and its start to the text column's end,
                // matching the text column's link to it, so it sits between them at its own width.
                end.linkTo(menuRef.start)
                start.linkTo(textRef.end)
            },
            isFavorite = isFavorite,
            favoriteInteractionSource = favoriteInteractionSource,
            enabled = favoriteIsPressed,
            onClickFavorite = onClickFavorite,
        )
        // The menu icon is 40dp wide and pinned to the parent's end. Its tint switches to the
        // pressed tint while menuInteractionSource reports a press; otherwise it keeps the
        // drawable's own colours.
        Icon(
            painter = painterResource(R.drawable.ic_three_point_reader_vector),
            contentDescription = null,
            modifier = Modifier.width(40.dp).padding(start = 2.dp, end = 2.dp)
                .constrainAs(menuRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    // A zero margin keeps the menu icon flush against the favorite button.
                    start.linkTo(favoriteRef.end, 0.dp)
                }
                .clickable(
                    interactionSource = menuInteractionSource,
                    indication = null,
                    onClick = onClickMenu,
                )
                .semantics(mergeDescendants = false, properties = ThreePointIconSemantics),
            tint = if (menuIsPressed) AppColors.pressedTint(MaterialTheme.colors) else Color.Unspecified,
        )
    }
}

/**
 * The default state is built in a run block inside the parameter default, which runs in composable
 * context, so observeAsState and remember are allowed there. A caller can pass its own
 * MusicItemActionsState and skip all view model observation.
 */
@Composable
fun CloudTrackRowWithState(
    viewModel: ItemMusicViewModel2,
    enabled: Boolean,
    state: MusicItemActionsState = run {
        // Each observeAsState holds null until its LiveData has a value; those nulls are replaced
        // by defaults when the row is drawn.
        val downloadState = viewModel.downloadState.observeAsState()
        val isPlaying = viewModel.isPlaybackActive.observeAsState()
        val isPlayingLive = viewModel.isPlayingLive.observeAsState()
        // isPausing is true only when isPlayingLive holds exactly false. A null value, before
        // anything is emitted, counts as not pausing.
        val isPausing = remember { derivedStateOf { isPlayingLive.value == false } }
        val isFavorite = viewModel.isFavoriteLive.observeAsState()
        val cloud = viewModel.currentItemMusicLive.observeAsState()
        val favoriteInteractionSource = remember { MutableInteractionSource() }
        val favoriteIsPressed = favoriteInteractionSource.collectIsPressedAsState()
        val menuInteractionSource = remember { MutableInteractionSource() }
        // The menu source goes to the menu icon's clickable, which emits the presses that
        // menuIsPressed collects; both State objects update as a press starts and ends.
        val menuIsPressed = menuInteractionSource.collectIsPressedAsState()

        // Built once and rebuilt when the track number changes. enabled is captured when the
        // holder is built; later changes to it are not picked up by this holder, while the State
        // fields keep tracking their sources.
        remember(cloud.value?.trackNo) {
            // itemIndex is fixed when the holder is built: trackNo, or 0 while there is no item.
            // Because trackNo is the key, a change from null to 7 rebuilds the holder with index
            // 7.
            MusicItemActionsState(
                enabled = enabled,
                downloadState = downloadState,
                isPlaying = isPlaying,
                isPausing = isPausing,
                isFavorite = isFavorite,
                cloud = cloud,
                itemIndex = cloud.value?.trackNo ?: 0,
                onPlayClick = { viewModel.emitNavigate() },
                onPauseClick = { viewModel.onFavoriteClick() },
                onFavoriteClick = { viewModel.emitShare() },
                favoriteInteractionSource = favoriteInteractionSource,
                favoriteIsPressed = favoriteIsPressed,
                menuInteractionSource = menuInteractionSource,
                menuIsPressed = menuIsPressed,
            )
        }
    },
) {
    // Missing values fall back to DownloadState.None and false, so the row shows as not
    // downloaded, not playing and not favorite until the LiveData emits.
    val downloadState = state.downloadState.value ?: DownloadState.None
    val isPlaying = state.isPlaying.value ?: false
    val isPausing = state.isPausing.value ?: false
    val isFavorite = state.isFavorite.value ?: false
    // With no current item the function returns before composing anything, so the row takes no
    // space.
    val cloud = state.cloud.value ?: return

    // Reading the pressed states' values here subscribes this function to them, so a press
    // recomposes it and the new flag reaches CloudTrackRow.
    CloudTrackRow(
        downloadState = downloadState,
        isPlaying = isPlaying,
        isPausing = isPausing,
        isFavorite = isFavorite,
        itemMusic = cloud,
        itemIndex = state.itemIndex,
        enabled = state.enabled,
        onClickItem = state.onPlayClick,
        onClickFavorite = state.onPauseClick,
        onClickMenu = state.onFavoriteClick,
        favoriteInteractionSource = state.favoriteInteractionSource,
        favoriteIsPressed = state.favoriteIsPressed.value,
        menuInteractionSource = state.menuInteractionSource,
        menuIsPressed = state.menuIsPressed.value,
    )
}
