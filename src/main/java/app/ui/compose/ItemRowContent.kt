package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.viewmodel2.ItemMusicViewModel2

/**
 * Renders a single music item row.
 */
class ItemRowContent(
    val items: List<ItemMusicViewModel2>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * Draws items[index] with a divider; index has to be within items.
     */
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // If the caller left the index bits unset, they are filled from composer.changed(index).
        val changedFromIndex = if (changed and 0x70 == 0) changed or (if (composer.changed(index)) 0x20 else 16) else changed
        // 144 under mask 0x2d1 means index is unchanged, which allows skipping.
        if (changedFromIndex and 0x2d1 != 144 || !composer.skipping) {
            MusicItem(
                item = items[index],
                showDivider = true,
                modifier = null,
                content = null,
                composer = composer,
                i = 56,
                i2 = 12
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
