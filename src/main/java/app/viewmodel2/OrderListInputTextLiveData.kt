/*
 * Mirrors the view model's searchQuery. The first time it becomes active with no value, it
 * collects searchQuery in viewModelScope and copies each distinct query into itself.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class OrderListInputTextLiveData(
    private val viewModel: OrderListViewModel,
) : MutableLiveData<String>() {

    override fun onActive() {
        // Holding a value means collection already ran, so reactivation starts no second
        // collector.
        if (value != null)
            return

        viewModel.viewModelScope.launch {
            viewModel.searchQuery
                .asFlow()
                .distinctUntilChanged()
                .conflate()
                .collect {
                    value = it
                }
        }
    }
}
