/*
 * Groups what one playlist tile reads: observable playlist, selection, press, enabled and expanded
 * states, two interaction sources, fixed display values and four action callbacks, marked @Stable
 * so unchanged tiles can skip recomposition.
 */
package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import jp.alvono.recmusic.model.ItemPlaylist

@Stable
internal class PlaylistTileState(
    val playlist: State<ItemPlaylist>,
    val isSelected: State<Boolean>,
    val selectInteraction: MutableInteractionSource,
    val isPressed: State<Boolean>,
    val isEnabled: State<Boolean>,
    val pressInteraction: MutableInteractionSource,
    val isExpanded: State<Boolean>,
    val title: String,
    val spacing: Float,
    val count: Int,
    val onPlay: () -> Unit,
    val onAddToPlaylist: () -> Unit,
    val onDetail: () -> Unit,
    val onDelete: () -> Unit,
    val isEditable: Boolean
)
