package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.viewmodel2.ItemMusicViewModel2

/**
 * Renders a single music item row.
 */
class ItemRowContent(
    val items: List<ItemMusicViewModel2>
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * Draws items[index] as an available row; index has to be within items.
     */
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        MusicItemFromViewModel(
            viewModel = items[index],
            isAvailable = true
        )
    }
}
