/*
 * Carries the header's play and hide actions plus a top-position query.
 */
package app.ui.compose

import androidx.compose.runtime.Stable

@Stable
class HeaderCallbacks(
    val onPlay: () -> Unit,
    val onHide: () -> Unit,
    val isTop: () -> Boolean
)
