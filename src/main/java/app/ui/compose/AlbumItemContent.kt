/*
 * Renders the album header as one lazy-list item, packaged as a composable function object so it
 * can stand in for an item lambda taking LazyItemScope. Each composition reads the alpha,
 * selection and album states. It passes the view model, wrapped in ClearSelectionAction, as the
 * artist-name click handler.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.viewmodel2.AlbumDetailViewModel

class AlbumItemContent (
    private val alphaState: State<Float>,
    index: Int,
    private val interactionSource: InteractionSource,
    private val selectedState: State<Boolean>,
    private val albumState: State<AlbumDetailViewModel.AlbumDetailUiState>,
    private val onCallback: AlbumDetailViewModel
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(MaterialTheme.colors.background)
                .graphicsLayer {
                    // The alphaState value is applied as a vertical translation in pixels, not as
                    // opacity. Reading it inside the graphicsLayer block updates the layer without
                    // recomposing the Box.
                    translationY = alphaState.value
                }
        ) {

            // The cast requires the supplied InteractionSource to be a MutableInteractionSource;
            // any other implementation throws ClassCastException here.
            AlbumHeader(
                albumDetail = albumState.value.albumDetail,
                interactionSource = interactionSource as MutableInteractionSource,
                isPressed = selectedState.value,
                onClickArtistName = ClearSelectionAction(onCallback),
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .wrapContentHeight()
                    .fillMaxWidth()
            )
        }
    }

}
