package app.viewmodel2

import jp.alvono.recmusic.model.Profile

/**
 * What Dagger generates for [ProfileViewModel.ProfileViewModelFactory]: builds ProfileViewModel from the arguments of create and the
 * injected dependencies.
 */
class ProfileViewModel_ProfileViewModelFactory_Impl() : ProfileViewModel.ProfileViewModelFactory {
    override fun create(profile: Profile): ProfileViewModel = ProfileViewModel(profile)
}
