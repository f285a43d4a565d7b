/*
 * Lets a ViewModelProvider build the theme search view model from its scheme transitions; the
 * requested class is ignored and the result is cast unchecked.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.SchemeTransition

class SearchThemeViewModelFactory(
    private val provider: SearchThemeViewModel.SearchThemeProvider,
    private val schemeTransitionList: List<SchemeTransition>,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return provider.create(schemeTransitionList) as T
    }
}
