/*
 * Renders one music list row: a cover with download and rank badges, a text column with title,
 * artist and tie-up, a favorite button and a menu icon, placed by the constraint helper objects in
 * this package. MusicItem takes only plain values and callbacks. MusicItemFromViewModel turns a
 * view model's LiveData into State objects, keeps them in a remembered MusicItemState, replaces
 * nulls with defaults and passes the values to MusicItem. The details column and the favorite
 * button constrain to each other, and the menu constrains to the favorite button, so those three
 * share the width to the right of the cover.
 */
package app.ui.compose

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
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
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.compose.foundation.clickable
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.DownloadState
import jp.alvono.recmusic.model.ItemMusic
import app.ui.theme.textOnRank
import app.ui.theme.tint
import app.viewmodel2.ItemMusicViewModel2

/**
 * Draws a single row from already unwrapped values; all clicks are reported through the three
 * callbacks, and the pressed flags only change tint or the favorite button's enabled input.
 */
@Composable
fun MusicItem(
    downloadState: DownloadState,
    isPlaying: Boolean,
    isPausing: Boolean,
    isFavorite: Boolean,
    itemMusic: ItemMusic.Cloud,
    position: Int?,
    isAvailable: Boolean,
    onClickItem: () -> Unit,
    onClickFavorite: () -> Unit,
    onClickMenu: () -> Unit,
    favoriteInteractionSource: MutableInteractionSource,
    favoriteIsPressed: Boolean,
    menuInteractionSource: MutableInteractionSource,
    menuIsPressed: Boolean,
) {
    // The whole row is clickable with its own remembered interaction source and no indication, so
    // tapping it shows no ripple; the semantics call passes false for mergeDescendants and applies
    // the row's test tag.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 12.dp, 10.dp, 12.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClickItem,
            )
            .semantics(false, TestTagSemantics)
    ) {

        // The refs are used as they stand: details positions the text column, title positions the
        // FavoriteButton, and menu positions the three-point icon.
        val (cover, details, title, menu) = createRefs()


        // A fixed 52dp square cover with 4dp rounded corners, pinned to the parent's start and
        // centered vertically by linking its top and bottom to the parent.
        Box(
            modifier = Modifier
                .width(52.dp)
                .height(52.dp)
                .clip(RoundedCornerShape(4.dp))
                .constrainAs(cover, ConstrainToParentStart)
        ) {
            // The placeholder and the error drawable are the same, so the row shows the same
            // no-image artwork while loading and when loading fails.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(itemMusic.imageUrl)
                    .placeholder(R.drawable.layer_list_music_noimage)
                    .error(R.drawable.layer_list_music_noimage)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )

            // Downloaded tracks get a badge inset 4dp from the bottom-end corner;
            // Color.Unspecified keeps the drawable's own colors instead of tinting it.
            if (downloadState.isDownloaded) {
                Icon(
                    painter = painterResource(R.drawable.ic_track_cached_vector),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 4.dp, bottom = 4.dp),
                    tint = Color.Unspecified,
                )
            }
            // A null position hides the rank badge entirely; for position 3, the text "3" is drawn
            // centered in a 20dp box at the same top-start corner as the badge background.
            if (position != null) {
                Icon(
                    painter = painterResource(R.drawable.ic_jacket_ranking_background_vector),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopStart),
                )
                Text(
                    text = position.toString(),
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .align(Alignment.TopStart),
                    color = textOnRank(MaterialTheme.colors),
                    fontSize = 11.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
            }
        }
        // The stopped animation is shown while playback is paused
        val lottieComposition = rememberLottieComposition(
            LottieCompositionSpec.RawRes(
                if (!isPausing) R.raw.music_animation_lottie else R.raw.music_stop_animation_lottie
            )
        )
        // Constrained from the cover's end to the favorite button's start with fillToConstraints
        // width, so the column takes whatever width is left over; remember keyed on the refs
        // reuses the constraint object across recompositions.
        Column(
            modifier = Modifier
                .constrainAs(
                    details,
                    remember(cover, title) { ConstrainBetweenRefs(cover, title) }
                )
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The animation and its 6dp spacer appear only while playing; the composition
                // loaded above switches between the moving and the stopped animation depending on
                // isPausing.
                if (isPlaying) {
                    // Int.MAX_VALUE iterations keeps the animation looping for as long as it stays
                    // in composition.
                    LottieAnimation(
                        composition = lottieComposition.value,
                        modifier = Modifier
                            .width(12.dp)
                            .height(17.dp),
                        isPlaying = isPlaying,
                        iterations = Int.MAX_VALUE,
                    )
                    Spacer(
                        modifier = Modifier.width(6.dp)
                    )
                }
                // The primary color marks the track that is playing and secondary is used
                // otherwise; long titles are cut to one line with an ellipsis.
                Text(
                    text = itemMusic.title,
                    color = if (isPlaying) MaterialTheme.colors.primary else MaterialTheme.colors.secondary,
                    fontSize = 13.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // The artist line is omitted when the item is not available.
            if (isAvailable) {
                Text(
                    text = itemMusic.artistName,
                    modifier = Modifier.padding(top = 2.dp),
                    color = MaterialTheme.colors.secondaryVariant,
                    fontSize = 12.dp.dpToSp(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // An empty tie-up string hides this line instead of leaving a blank gap.
            if (itemMusic.tieup.isNotEmpty()) {
                Text(
                    text = itemMusic.tieup,
                    modifier = Modifier.padding(top = 5.dp),
                    color = MaterialTheme.colors.secondaryVariant,
                    fontSize = 11.dp.dpToSp(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        // The start is linked to the details column's end and the end to the menu's start, so the
        // button sits between them.
        FavoriteButton(
            modifier = Modifier.constrainAs(
                title,
                remember(menu, details) { ConstrainEndAfterRefs(menu, details) }
            ),
            isFavorite = isFavorite,
            favoriteInteractionSource = favoriteInteractionSource,
            enabled = favoriteIsPressed,
            onClickFavorite = onClickFavorite,
        )


        // A 40dp wide menu icon whose start links to the favorite button's end and whose end links
        // to the parent's end; it uses the caller's interaction source so the pressed state can
        // switch the tint to the theme's tint color.
        Icon(
            painter = painterResource(R.drawable.ic_three_point_reader_vector),
            contentDescription = null,
            modifier = Modifier
                .width(40.dp)
                .padding(start = 2.dp, end = 2.dp)
                .constrainAs(menu, remember(title) { ConstrainStartBeforeRef(title) })
                .clickable(interactionSource = menuInteractionSource, indication = null, onClick = onClickMenu)
                .semantics(false, IconTestTagSemantics),
            tint = if (menuIsPressed) MaterialTheme.colors.tint else Color.Unspecified
        )
    }
}

/**
 * Binds a row to a view model; the default state argument is built inside composition from the
 * view model's LiveData, so callers normally pass only the view model, availability and an
 * optional rank position.
 */
@Composable
fun MusicItemFromViewModel(
    viewModel: ItemMusicViewModel2,
    isAvailable: Boolean,
    position: Int? = null,
    state: MusicItemState = run {
        // Each observeAsState value is null until its LiveData has emitted, which is why every
        // field is unwrapped with a default below.
        val downloadState = viewModel.downloadState.observeAsState()
        val isPlaying = viewModel.isPlayingLive.observeAsState()
        val isPlaybackActive = viewModel.isPlaybackActive.observeAsState()
        // isPausing is true only when isPlaybackActive is exactly false; a null value, before
        // anything is emitted, counts as not pausing.
        val isPausing = remember { derivedStateOf { isPlaybackActive.value == false } }
        val isFavorite = viewModel.isFavoriteLive.observeAsState()
        val itemMusic = viewModel.currentItemMusicLive.observeAsState()
        val favoriteInteractionSource = remember { MutableInteractionSource() }
        val favoriteIsPressed = favoriteInteractionSource.collectIsPressedAsState()
        val menuInteractionSource = remember { MutableInteractionSource() }
        val menuIsPressed = menuInteractionSource.collectIsPressedAsState()
        // remember has no keys, so the MusicItemState, including the isAvailable and position
        // captured here, is created once for this call site; the State objects inside it keep
        // updating.
        remember {
            MusicItemState(
                isAvailable,
                downloadState,
                isPlaying,
                isPausing,
                isFavorite,
                itemMusic,
                position,
                ItemActionCallback(viewModel),
                { viewModel.onFavoriteClick() },
                ItemClickAction(viewModel),
                favoriteInteractionSource,
                favoriteIsPressed,
                menuInteractionSource,
                menuIsPressed,
            )
        }
    },
) {
    // Missing values fall back to DownloadState.None and false, for example a null isFavorite
    // becomes false.
    val downloadState = state.downloadState.value ?: DownloadState.None
    val isPlaying = state.isPlaying.value == true
    val isPausing = state.isPausing.value == true
    val isFavorite = state.isFavorite.value == true
    // Without a current item nothing is drawn; the function returns before MusicItem is called.
    val itemMusic = state.itemMusic.value ?: return

    // Reading the pressed states' values here makes this composable recompose whenever a press
    // starts or ends.
    MusicItem(
        downloadState = downloadState,
        isPlaying = isPlaying,
        isPausing = isPausing,
        isFavorite = isFavorite,
        itemMusic = itemMusic,
        position = state.position,
        isAvailable = state.isAvailable,
        onClickItem = state.onPrimaryClick,
        onClickFavorite = state.onSecondaryClick,
        onClickMenu = state.onMenuClick,
        favoriteInteractionSource = state.favoriteInteractionSource,
        favoriteIsPressed = state.favoriteIsPressed.value,
        menuInteractionSource = state.menuInteractionSource,
        menuIsPressed = state.menuIsPressed.value,
    )
}
