/*
 * Pairs the filter menu view model with a mutable boolean filter state, so both travel as one
 * object.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import jp.alvono.recmusic.ui.viewmodel.OrderListFilterMenuViewModel

class OrderListFilterMenuState(
    orderListFilterMenuViewModel: OrderListFilterMenuViewModel,
    filterState: MutableState<Boolean>
) {
    val orderListFilterMenuViewModel = orderListFilterMenuViewModel
    val filterState = filterState
}
