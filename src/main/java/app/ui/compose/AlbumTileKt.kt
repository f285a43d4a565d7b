/*
 * Renders an album as a clickable cover tile with a play icon in its bottom-right corner, and
 * offers a wrapper that takes the album from a view model. AlbumTileFromViewModel builds an
 * AlbumItemState from the view model's observed album and passes its album and callbacks to
 * AlbumTile. AlbumTile loads the cover with Coil and wires the two taps. An album whose albumId is
 * -1 gets a fixed drawable, a cover tap that does nothing, and no play icon.
 */
package app.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemAlbum
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.ui.theme.AppColors
import app.viewmodel2.AlbumDetailViewModel2

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AlbumTile(
    itemAlbum: ItemAlbum.Cloud,
    onClickAlbum: () -> Unit,
    onClickPlayAlbum: () -> Unit,
    isSelected: Boolean,
) {
    // The border appears only when the album is both a new arrival and selected. Both branches
    // clip to the same 5 percent rounded corners, so the tile keeps one shape whether or not it
    // has a border.
    val modifier = if (itemAlbum.isNewArrival && isSelected) {
        Modifier
            .border(2.dp, AppColors.newArrivalBorderColor(MaterialTheme.colors), RoundedCornerShape(5))
            .fillMaxWidth()
            .clip(RoundedCornerShape(5))
    } else {
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(5))
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomEnd
    ) {
        // The Coil request builder needs an Android Context, which is read from the current
        // composition.
        val context = LocalContext.current
        val builder = ImageRequest.Builder(context)
        // An albumId of -1 marks an album that cannot be streamed
        builder.data(if (itemAlbum.albumId != -1L) itemAlbum.imageUrl else R.drawable.ic_no_streaming_album)
        // The same no-image layer list is shown while the cover is still loading and again if the
        // load fails.
        builder.placeholder(R.drawable.layer_list_music_noimage)
        builder.error(R.drawable.layer_list_music_noimage)
        val imageRequest = builder.build()
        val contentScale: ContentScale = ContentScale.FillWidth
        val interactionSource = MutableInteractionSource()
        // hasAlbum drives the cover's clickable: with albumId -1 the click is disabled, so
        // onClickAlbum never fires for that tile.
        val hasAlbum: Boolean = itemAlbum.albumId != -1L
        // The null indication means taps on the cover show no ripple, and the null content
        // description means the image carries no spoken label.
        AsyncImage(
            imageRequest,
            null,
            Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = hasAlbum,
                    onClick = onClickAlbum,
                )
                .semantics(false) {
                    // Exposing test tags as resource ids lets UI Automator tests find the cover by
                    // its tag.
                    testTagsAsResourceId = true
                    testTag = "item_three_tile_album".testTag()
                },
            contentScale = contentScale,
        )
        // The play icon is composed only for streamable albums, so onClickPlayAlbum cannot be
        // reached when albumId is -1.
        if (itemAlbum.albumId != -1L) {
            val painterResource: Painter = painterResource(id = R.drawable.ic_vector_playlist_play)
            // The 32 dp box minus 4 dp of end and bottom padding leaves a 28 dp icon inset from
            // the corner. Because clickable comes after padding, the touch area is that inner 28
            // dp square.
            val modifierClickable = Modifier
                .width(32.dp)
                .height(32.dp)
                .padding(start = 0.dp, top = 0.dp, end = 4.dp, bottom = 4.dp)
                .clickable(interactionSource = MutableInteractionSource(), indication = null, onClick = onClickPlayAlbum)
                .semantics(false) {
                    testTagsAsResourceId = true
                    testTag = "play_three_tile_album".testTag()
                }
            // An Unspecified tint keeps the vector's own colors instead of tinting it with the
            // theme's content color.
            Icon(
                painter = painterResource,
                contentDescription = null,
                modifier = modifierClickable,
                tint = Color.Unspecified
            )
        }
    }
}

/**
 * The default itemState is remembered with stateKey and isSelected as keys, so a change to either
 * rebuilds it. The State returned by observeAsState is passed in, not a snapshot of its value.
 */
@Composable
fun AlbumTileFromViewModel(
    viewModel: AlbumDetailViewModel2,
    stateKey: String,
    isSelected: Boolean,
    itemState: AlbumItemState = viewModel.albumState.observeAsState().let { liveData ->
        remember(stateKey, isSelected) {
            AlbumItemState(liveData, ItemCallLambda(viewModel), ItemAlternateActionLambda(viewModel), isSelected)
        }
    },
) {
    // Until the view model holds an album, the value is null and this composable emits nothing.
    val itemAlbum: ItemAlbum.Cloud? = itemState.itemAlbum.value
    if (itemAlbum == null) return
    // A tap on the cover runs itemState.onPlay, and a tap on the play icon runs
    // itemState.onSelect.
    AlbumTile(
        itemAlbum = itemAlbum,
        onClickAlbum = itemState.onPlay,
        onClickPlayAlbum = itemState.onSelect,
        isSelected = itemState.isSelected
    )
}
