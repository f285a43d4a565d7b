/*
 * Bundles the filter-menu view model with a mutable selected sort-order string so callers can
 * share both as one value. It has no logic of its own.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import jp.alvono.recmusic.ui.viewmodel.OrderListFilterMenuViewModel

class SortOrderMenuState(
    val viewModel: OrderListFilterMenuViewModel,
    val selectedSortOrder: MutableState<String>
)
