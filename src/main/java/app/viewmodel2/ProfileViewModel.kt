/*
 * Holds one Profile given through the Dagger assisted factory. It exposes a one-shot Profile event
 * as read-only LiveData, and the mutable source stays private, so only this class can post to it.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.model.Profile

class ProfileViewModel @AssistedInject constructor(
    @Assisted val profile: Profile
) : ViewModel() {

    private val profileEvent = EventFactory.create<Profile>()
    val profileEventExposed: LiveData<Event<Profile>> = profileEvent

    @AssistedFactory
    interface ProfileViewModelFactory {
        fun create(profile: Profile): ProfileViewModel
    }
}
