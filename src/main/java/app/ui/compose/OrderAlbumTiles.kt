/*
 * Draws one album tile in a two-column order list and offers a wrapper that feeds it from a view
 * model's observed album state. AlbumTile takes a cloud album record plus the order entry it came
 * from. It falls back to the order entry's title and artist, in a muted colour, when the cloud
 * record has no title. AlbumTileWithState reads the album from the view model's LiveData and packs
 * it with callbacks into an ItemAlbumState. That state is built once per stateKey, and the wrapper
 * draws nothing until the album value is non-null.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import app.viewmodel2.AlbumDetailViewModel2
import coil.compose.AsyncImage
import coil.request.ImageRequest
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.OrderAlbum
import app.ui.theme.AppColors

/**
 * Every interactive part depends on albumId: when it is -1, the tile cannot be clicked, it shows a
 * fixed artwork drawable instead of the image URL, and it has no play button.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AlbumTile(
    itemAlbum: ItemAlbum.Cloud,
    maxLineTitle: Int,
    isNewArrivalAvailable: Boolean,
    onClickAlbum: () -> Unit,
    onClickPlayAlbum: () -> Unit,
    orderAlbum: OrderAlbum
) {
    val interactionSource = MutableInteractionSource()
    Column(
        modifier = Modifier
            .clickable(
                interactionSource,
                indication = null,
                onClick = { onClickAlbum() },
                // an albumId of -1 marks an album without a streaming entry
                enabled = (itemAlbum.albumId != -1L)
            )
            .semantics(mergeDescendants = false) {
                // Exposing test tags as resource ids lets UI Automator style tests find the tile
                // by its tag.
                testTagsAsResourceId = true
                testTag = "item_two_tile_album".testTag()
            },
        verticalArrangement = Arrangement.Top,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(5)),
            contentAlignment = Alignment.BottomEnd
        ) {

            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).apply {
                    // An album with id -1 loads a bundled drawable, so its imageUrl is never
                    // requested; the no-image placeholder covers both loading and failed loads.
                    data(if (itemAlbum.albumId != -1L) itemAlbum.imageUrl
                    else R.drawable.ic_no_streaming_album)
                    placeholder(R.drawable.layer_list_music_noimage)
                    error(R.drawable.layer_list_music_noimage)
                }.build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillWidth
            )

            // The play icon sits in the artwork's bottom-end corner because of the Box alignment.
            // It has its own clickable, so taps on it call onClickPlayAlbum rather than the tile's
            // onClickAlbum.
            if (itemAlbum.albumId != -1L) {
                Icon(
                        painter = painterResource(R.drawable.ic_vector_playlist_play),
                        contentDescription = null,
                        modifier = Modifier.width(40.dp).height(40.dp)
                            .padding(end = 8.dp, bottom = 8.dp)
                            .clickable(
                                interactionSource = MutableInteractionSource(),
                                indication = null,
                                enabled = true,
                                onClick = onClickPlayAlbum)
                            .semantics(mergeDescendants = false) {
                                testTagsAsResourceId = true
                                testTag = "play_two_tile_album".testTag()
                            },
                    tint = Color.Unspecified,
                    )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
        ) {
            // The new-arrival dot needs both the album's own flag and the caller's
            // isNewArrivalAvailable switch.
            if (itemAlbum.isNewArrival && isNewArrivalAvailable) {
                Icon(
                    painter = painterResource(R.drawable.ic_order_list_new_item),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 4.dp, end = 4.dp)
                        .size(9.dp),
                    tint = AppColors.newIconTint(MaterialTheme.colors)
                )
            }


            // The title falls back in order: the album title, then the order entry's itemTitle,
            // then a fixed string. The colour follows only albumTitle, so a fallback title is
            // always shown in the unmatched colour. For example, an empty albumTitle with an
            // itemTitle of "X" shows "X" in the unmatched colour.
            Text(
                text = itemAlbum.albumTitle.ifEmpty {
                    orderAlbum.itemTitle.ifEmpty { stringResource(R.string.order_no_matting_album) } },
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .fillMaxWidth(), //fill the max width
                color =
                    if (itemAlbum.albumTitle.isEmpty()) AppColors.unmatchedTextColor(MaterialTheme.colors)
                    else AppColors.titleTextColor(MaterialTheme.colors),
                fontSize = 13.dp.dpToSp(),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLineTitle
            )
        }
        // The artist line has three cases. A cloud artist name is shown first. If that is empty
        // and the album title is also empty, the order entry's artist is shown in the unmatched
        // colour. Otherwise a 24dp spacer takes the line's place. A matched album with no artist
        // name therefore gets the spacer even if the order entry has an artist.
        if (itemAlbum.artistName != "") {
            Text(
                text = itemAlbum.artistName,
                color = AppColors.subTextColor(MaterialTheme.colors),
                fontSize = 11.dp.dpToSp(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        } else if (itemAlbum.albumTitle.isEmpty() && orderAlbum.itemArtistName.isNotEmpty()) {
            Text(
                text = orderAlbum.itemArtistName,
                color = AppColors.unmatchedTextColor(MaterialTheme.colors),
                fontSize = 11.dp.dpToSp(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        } else {
            Spacer(modifier = Modifier.height(24.dp))
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * This wrapper maps ItemAlbumState fields onto AlbumTile's parameters by position. index becomes
 * maxLineTitle, selected becomes isNewArrivalAvailable, onClick becomes the tile click, and
 * onLongClick becomes the play-icon click.
 */
@Composable
fun AlbumTileWithState(
    viewModel: AlbumDetailViewModel2,
    orderAlbum: OrderAlbum,
    maxLineTitle: Int = 1,
    stateKey: String,
    isNewArrivalAvailable: Boolean,
    itemAlbumState: ItemAlbumState = run {
        // observeAsState ties the LiveData subscription to this composition, and the returned
        // State starts as the LiveData's current value, which may be null.
        val albumState = viewModel.albumState.observeAsState()
        // Keyed on stateKey, the state object is rebuilt only when the key changes. New
        // orderAlbum, maxLineTitle or isNewArrivalAvailable values passed under the same key are
        // ignored. The held State object keeps tracking the LiveData regardless.
        remember(stateKey) {
            ItemAlbumState(
                itemAlbum = albumState,
                orderAlbum = orderAlbum,
                index = maxLineTitle,
                selected = isNewArrivalAvailable,
                onClick = ItemCallLambda(viewModel),
                onLongClick = ItemAlternateActionLambda(viewModel),
            )
        }
    }
) {
    // Reading value here subscribes this composable to album updates, and a null value renders no
    // tile at all.
    itemAlbumState.itemAlbum.value?.let {
        AlbumTile(
            it,
            itemAlbumState.index,
            itemAlbumState.selected,
            itemAlbumState.onClick,
            itemAlbumState.onLongClick,
            itemAlbumState.orderAlbum
        )
    }
}
