package app.ui.compose

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.ui.unit.Dp
import jp.alvono.recmusic.model.ItemGift

/**
 * Wraps GiftListContent in a full-size LazyColumn with 8dp vertical padding.
 */
class GiftListContent2(
    val spanCount: Int,
    val selectedId: Int?,
    val gifts: List<ItemGift>,
    val onGiftClick: (Int) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The 0xb mask equal to 2 means no parameter changed; the body is skipped only when the
        // composer also allows skipping.
        if (changed and 0xb != 2 || !composer.skipping) {
            LazyDslKt.LazyColumn(
                modifier = SizeKt.fillMaxSize(Modifier.Companion),
                contentPadding = PaddingKt.PaddingValues(vertical = Dp(8f)),
                content = GiftListContent(spanCount, selectedId, gifts, onGiftClick),
                composer = composer
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
