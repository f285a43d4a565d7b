/*
 * Adapts a ProfileViewModel2 factory to ViewModelProvider.Factory by binding one Profile. Whatever
 * the provider builds is cast to T unchecked.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.Profile

class UserProfileEditViewModelFactory(
    private val provider: ProfileViewModel2.Factory,
    private val profile: Profile
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return provider.create(profile) as T
    }
}
