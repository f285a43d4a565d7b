/*
 * Groups an album row's observed cloud item, its play and select callbacks, and its selection
 * flag.
 */
package app.ui.compose

import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import jp.alvono.recmusic.model.ItemAlbum

@Stable
class AlbumItemState(
    val itemAlbum: State<ItemAlbum.Cloud?>,
    val onPlay: () -> Unit,
    val onSelect: () -> Unit,
    val isSelected: Boolean
)
