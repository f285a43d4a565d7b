/*
 * Immutable, @Stable settings for where indices align, defaulting to CenterEnd.
 */
package app.ui.compose

import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment

@Stable
data class IndexedLazyColumnsSettings(
    val indicesPosition: Alignment = Alignment.CenterEnd
)
