package app.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.layout.FlowAlignment
import app.ui.layout.FlowRow
import jp.alvono.recmusic.model.GiftDetail

/**
 * Returns the content lambda rather than composing directly, so callers can pass it straight to a
 * lazy item; index is handed through for the click callback.
 */
fun giftItemContent(
    detail: GiftDetail,
    index: Int,
    onItemClick: (Int) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    FlowRow(
        modifier = Modifier.fillMaxSize(),
        mainAxisAlignment = FlowAlignment.Start,
        mainAxisSpacing = HorizontalPadding
    ) {
        GiftItemRowContent(detail, index, onItemClick)
    }
}
