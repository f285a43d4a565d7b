/*
 * Adapts UserProfileDetailViewModel's assisted factory to ViewModelProvider.Factory for the held
 * profile; modelClass is ignored and the result is cast unchecked.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import jp.alvono.recmusic.model.Profile

class UserProfileDetailViewModelFactory(
    private val factory: UserProfileDetailViewModel.Factory,
    private val profile: jp.alvono.recmusic.model.Profile,

    ) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(profile = profile) as T
}
