/*
 * Adapts HomeViewModel's assisted factory to ViewModelProvider.Factory, passing the held scheme
 * transitions; modelClass is ignored and the result is cast unchecked.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import jp.alvono.recmusic.model.SchemeTransition

class HomeViewModelFactory(
    private val factory: HomeViewModel.HomeViewModelFactory,
    private val schemeTransitions: List<SchemeTransition>,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(schemeTransitionList = schemeTransitions) as T
}
