package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import jp.alvono.recmusic.model.GiftDetail

/**
 * Returns the content lambda rather than composing directly, so callers can pass it straight to a
 * lazy item; columnCount is the number of cells per row.
 */
@OptIn(ExperimentalLayoutApi::class)
fun giftItemContent(
    detail: GiftDetail,
    columnCount: Int,
    onItemClick: (Int) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    FlowRow(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.spacedBy(HorizontalPadding, Alignment.Start)
    ) {
        GiftContentRow(detail, columnCount, onItemClick)()
    }
}
