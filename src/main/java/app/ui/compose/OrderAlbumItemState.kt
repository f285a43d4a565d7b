/*
 * Immutable holder for one album row in an order list, grouping the album, its observable item,
 * pressed, enabled and selected states, the interaction sources that feed them, layout values and
 * four click callbacks. Every property is a read-only copy of a constructor argument; the State
 * objects can still change, and composables that read them recompose. Marked @Stable so Compose
 * can treat the holder as stable.
 */
package app.ui.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.OrderAlbum

@Stable
class OrderAlbumItemState(

    itemState: State<ItemAlbum.Cloud?>,
    orderAlbum: OrderAlbum,
    isPressedState: State<Boolean>,
    pressInteractionSource: MutableInteractionSource,
    isEnabledState: State<Boolean?>,
    enabledInteractionSource: MutableInteractionSource,

    isSelectedState: State<Boolean>,
    itemHeight: Dp,
    itemIndex: Int,
    onPlayClick: () -> Unit,
    onDetailClick: () -> Unit,
    onMoreClick: () -> Unit,
    onLongClick: () -> Unit,
    showDivider: Boolean
) {
    /**
     * Nullable: readers must handle the case where no cloud item is present.
     */
    val itemState = itemState
    val orderAlbum = orderAlbum
    val isPressedState = isPressedState
    val pressInteractionSource = pressInteractionSource
    /**
     * Holds a nullable Boolean, so consumers must handle null as well as true and false.
     */
    val isEnabledState = isEnabledState
    val enabledInteractionSource = enabledInteractionSource
    val isSelectedState = isSelectedState
    /**
     * Row height, passed through unchanged.
     */
    val itemHeight = itemHeight
    val itemIndex = itemIndex
    val onPlayClick: () -> Unit = onPlayClick
    val onDetailClick: () -> Unit = onDetailClick
    val onMoreClick: () -> Unit = onMoreClick
    val onLongClick: () -> Unit = onLongClick
    /**
     * A plain Boolean fixed at construction; changing it requires a new holder.
     */
    val showDivider = showDivider
}
