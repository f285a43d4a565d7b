package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.common.EventFactory
import app.event.Event
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Provider
import jp.alvono.recmusic.model.Profile

/**
 * What Dagger generates for [ProfileViewModel.ProfileViewModelFactory]: builds ProfileViewModel from the arguments of create and the
 * injected dependencies.
 */
class ProfileViewModel_ProfileViewModelFactory_Impl() : ProfileViewModel.ProfileViewModelFactory {
    override fun create(profile: Profile): ProfileViewModel = ProfileViewModel(profile)
}
