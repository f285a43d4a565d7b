/*
 * Adapts ProfileViewModel's assisted factory to ViewModelProvider.Factory, building the model for
 * the held profile; modelClass is ignored and the result is cast unchecked.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import jp.alvono.recmusic.model.Profile

class HeaderProfileReportContentsViewModelFactory(
    private val factory: ProfileViewModel.ProfileViewModelFactory,
    private val profile: Profile,

    ) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(profile = profile) as T
}
