/*
 * Wraps one gift detail into lazy list item content that draws it with GiftDetailItem.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import jp.alvono.recmusic.model.GiftDetail

private fun GiftDetailItemLambda(detail: GiftDetail): @Composable LazyItemScope.() -> Unit = {
    GiftDetailItem(detail)
}
