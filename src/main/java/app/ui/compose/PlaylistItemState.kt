package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * What PlaylistItemWithViewModel hands to PlaylistItem, in PlaylistItem's order: the observed
 * playlist, its official flag (isSelected) and favorite flag (isEnabled), the favorite and menu
 * buttons' interaction sources with their pressed states, the labels and the four click actions.
 */
@Stable
class PlaylistItemState(
    val playlist: State<ItemPlaylist?>,
    val isSelected: State<Boolean?>,
    val selectInteraction: MutableInteractionSource,
    val isPressed: State<Boolean>,
    val isEnabled: State<Boolean?>,
    val pressInteraction: MutableInteractionSource,
    val isExpanded: State<Boolean>,
    val title: String?,
    val spacing: Dp,
    val count: Int,
    val onPlay: () -> Unit,
    val onAddToPlaylist: () -> Unit,
    val onDetail: () -> Unit,
    val onDelete: () -> Unit,
    val isEditable: Boolean,
)
