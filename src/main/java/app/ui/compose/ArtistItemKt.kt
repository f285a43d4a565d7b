/*
 * Renders one artist row, made of a circular artwork thumbnail, the artist name and a favourite
 * button, inside a ConstraintLayout. ArtistItemStateful reads the view model's LiveData into an
 * ArtistItemState and passes its values to the stateless ArtistItem. Image loading feeds back
 * through shared state. BitmapLoadListener stores the loaded bitmap in a MutableState, and the
 * recomposition that follows derives a dominant colour with Palette. That colour is written to a
 * second MutableState, which tints the circle behind the image.
 */
package app.ui.compose

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import app.viewmodel2.ArtistDetailViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemArtist

/**
 * Everything shown or changed arrives as parameters. The listener and the colour step below write
 * into bitmap and artistBackgroundColor, so callers must pass the same MutableState instances on
 * every recomposition for the tint to persist.
 */
@Composable
fun ArtistItem(
    itemArtist: ItemArtist.Cloud,
    imageSize: Dp,
    onClickItemArtist: () -> Unit,
    onClickFavorite: () -> Unit,
    isFavorite: Boolean,
    favoriteInteractionSource: MutableInteractionSource,
    isPressed: Boolean,
    bitmap: MutableState<Bitmap?>,
    artistBackgroundColor: MutableState<Int>
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This invisible spacer sets the row's minimum height to imageSize, while the thumbnail
        // stays at a fixed 56 dp.
        Spacer(modifier = Modifier.height(imageSize))

        // A click anywhere on the layout calls onClickItemArtist without a ripple, because
        // indication is null.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 8.dp)
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = { onClickItemArtist() }
                )
                .semantics(mergeDescendants = false, properties = ArtistTagSemantics)
        ) {
            val (artistImageRef, contentRef, favoriteRef) = createRefs()

            // Tint the circular background with the loaded artwork's dominant colour
            val bitmapValue = bitmap.value
            // Palette runs on every recomposition while a bitmap is present. With no dominant
            // swatch it falls back to the thumbs_no_image_bg colour. Before the first bitmap
            // arrives the old value stays, for example 0 from ArtistItemStateful, which Color(Int)
            // reads as fully transparent ARGB.
            if (bitmapValue != null) {
                artistBackgroundColor.value =
                    Palette.from(bitmapValue).generate().dominantSwatch?.rgb
                        ?: ContextCompat.getColor(LocalContext.current, R.color.thumbs_no_image_bg)
            }

            Box(
                modifier = Modifier
                    .width(56.dp)
                    .height(56.dp)
                    .clip(CircleShape)
                    .background(color = Color(artistBackgroundColor.value))
                    .constrainAs(artistImageRef, StartAlignedConstraint)
            ) {
                // allowHardware(false) makes Coil produce a software bitmap whose pixels Palette
                // can read. The same placeholder shows while loading and on error, and only a
                // successful load reaches the bitmap state.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(itemArtist.imageUrl)
                        .placeholder(R.drawable.layer_list_artist_noimage)
                        .error(R.drawable.layer_list_artist_noimage)
                        .listener(BitmapLoadListener(bitmap))
                        .allowHardware(false)
                        .build(),
                    contentDescription = "imageUrl",
                    modifier = Modifier
                        .width(56.dp)
                        .height(56.dp)
                )
            }

            // The constraint object is remembered per pair of refs, so it is not rebuilt on each
            // recomposition. The name fills the space between the thumbnail and the button and is
            // cut to two lines with an ellipsis.
            Text(
                text = itemArtist.artistName,
                color = MaterialTheme.colors.secondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .constrainAs(
                        contentRef,
                        remember(artistImageRef, favoriteRef) { ArtistNameConstraint(artistImageRef, favoriteRef) }
                    )
            )

            // The button is enabled only while isPressed is true. In ArtistItemStateful that value
            // is collected from this same favoriteInteractionSource.
            FavoriteButton(
                modifier = Modifier.constrainAs(favoriteRef, FavoriteButtonConstraint),
                isFavorite = isFavorite,
                favoriteInteractionSource = favoriteInteractionSource,
                enabled = isPressed,
                onClickFavorite = onClickFavorite
            )
        }
    }
}

/**
 * The default state wraps its observers and holders in an ArtistItemState remembered without keys.
 * A later change of viewModel or imageSize therefore does not rebuild it, but the wrapped State
 * objects still deliver new values.
 */
@Composable
fun ArtistItemStateful(
    viewModel: ArtistDetailViewModel,
    imageSize: Dp = 16.dp,
    state: ArtistItemState = run {
        val cloud = viewModel.artistLive.observeAsState()
        val isExpanded = viewModel.artistDetail.observeAsState()
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed = interactionSource.collectIsPressedAsState()
        val bitmap = remember { mutableStateOf<Bitmap?>(null) }
        val selectedIndex = remember { mutableStateOf(0) }
        remember {
            ArtistItemState(
                cloud = cloud,
                isExpanded = isExpanded,
                onClick = ArtistSelectAction(viewModel),
                onLongClick = ReloadAction2(viewModel),
                interactionSource = interactionSource,
                isPressed = isPressed,
                imageSize = imageSize,
                bitmap = bitmap,
                selectedIndex = selectedIndex
            )
        }
    }
) {
    // Nothing is emitted until artistLive holds an artist. A null isExpanded counts as not
    // favourite, and selectedIndex serves as the colour holder.
    val cloud: ItemArtist.Cloud = state.cloud.value ?: return

    return ArtistItem(
        itemArtist = cloud,
        imageSize = state.imageSize,
        onClickItemArtist = state.onClick,
        onClickFavorite = state.onLongClick,
        isFavorite = state.isExpanded.value ?: false,
        favoriteInteractionSource = state.interactionSource,
        isPressed = state.isPressed.value,
        bitmap = state.bitmap,
        artistBackgroundColor = state.selectedIndex
    )
}
