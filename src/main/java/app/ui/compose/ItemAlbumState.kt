/*
 * Holds one album row's data and click callbacks. The cloud album stays a State, so composables
 * reading it recompose when it changes.
 */
package app.ui.compose

import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.OrderAlbum

@Stable
class ItemAlbumState(
    val itemAlbum: State<ItemAlbum.Cloud?>,
    val orderAlbum: OrderAlbum,
    val index: Int,
    val selected: Boolean,
    val onClick: () -> Unit,
    val onLongClick: () -> Unit,
)
