package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import jp.alvono.recmusic.model.OrderAlbum
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel
import app.viewmodel2.AlbumDetailViewModel2

class OrderAlbumItems(
    val albums: List<Pair<AlbumDetailViewModel2, OrderAlbum>>,
    val showDivider: Boolean,
    val viewModel: OrderListViewModel
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * index is the only parameter checked here, through the 0x70 bits; if the caller didn't mark
     * it, composer.changed(index) decides between 0x20 for changed and 0x10 for unchanged.
     */
    override fun invoke(lazyItemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val mask = if (changed and 0x70 == 0) changed or (if (composer.changed(index)) 0x20 else 0x10) else changed
        if (mask and 0x2d1 != 144 || !composer.skipping) {
            val album = albums[index].first
            val order = albums[index].second
            // The first row gets 10dp start padding and every other row gets 16dp.
            val padding = if (index == 0) 10f else 16f
            val paddingDp = Dp(padding)
            val secondAlbum = albums[index].second
            // The test tag prefers the album id, with -1 meaning none, and otherwise falls back to
            // the item id.
            val testTag = if (secondAlbum.getItemAlbum().getAlbumId() != -1L) {
                secondAlbum.getItemAlbum().getAlbumId().toString()
            } else {
                secondAlbum.getItemId().toString()
            }
            OrderAlbumItem(
                item = album,
                order = order,
                onClick = OrderAlbumClickAction(viewModel, albums, index),
                startPadding = paddingDp,
                endPadding = 0,
                testTag = testTag,
                showDivider = showDivider,
                modifier = Modifier.Companion,
                subTitle = null,
                composer = composer,
                i = 0xc00048,
                i2 = 0x110
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
