/*
 * Mirrors the search view model's submittedKeyword into this LiveData. On the first activation it
 * starts a single collection in viewModelScope. conflate drops keywords the collector cannot keep
 * up with, and distinctUntilChanged skips repeats. The collection lasts as long as the view
 * model's scope, not as long as this LiveData's observers.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.ui.viewmodel.SearchViewModel
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class SearchTextLiveData(private val viewModel: SearchViewModel) : MutableLiveData<String>() {
    private var collecting = false

    override fun onActive() {
        // Without this guard, each re-activation would start another collector that writes the
        // same keywords.
        if (collecting) return
        collecting = true

        viewModel.viewModelScope.launch {
            viewModel.submittedKeyword
                .asFlow().conflate().distinctUntilChanged()
                .collect {
                    value = it
                }
        }
    }
}
