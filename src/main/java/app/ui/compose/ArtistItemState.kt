package app.ui.compose

import android.graphics.Bitmap
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import jp.alvono.recmusic.model.ItemArtist

/**
 * isExpanded feeds the favourite flag, onLongClick the favourite button, and selectedIndex the
 * background colour. Holds the state and callbacks for one artist item. Bitmap and selectedIndex
 * are mutable; the other state fields are read-only State.
 */
@Stable
data class ArtistItemState(
    val cloud: State<ItemArtist.Cloud?>,
    val isExpanded: State<Boolean?>,
    val onClick: () -> Unit,
    val onLongClick: () -> Unit,
    val interactionSource: MutableInteractionSource,
    val isPressed: State<Boolean>,
    val imageSize: Dp,
    val bitmap: MutableState<Bitmap?>,
    val selectedIndex: MutableState<Int>
)
