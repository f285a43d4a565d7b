/*
 * Holds the shown profile and derives two opposite flags from it: isShowComplete is true only for
 * a profile of type PROFILE, and isShowIncomplete for any other type. A tap passes the current
 * profile on once as an event.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import jp.alvono.recmusic.model.Profile
import app.common.EventFactory

@StabilityInferred(parameters = 0)
class UserProfileViewModel : ViewModel() {

    private val _profileData = MutableLiveData<Profile>()
    val profileData = _profileData

    val isShowComplete = MediatorLiveData<Boolean>().apply {
        // Each mediator updates only while observed, and stays unset until profileData gets its
        // first value.
        addSource(profileData) { value = it.type == Profile.Type.PROFILE }
    }

    val isShowIncomplete = MediatorLiveData<Boolean>().apply {
        addSource(profileData) { value = it.type != Profile.Type.PROFILE }
    }

    private val _profileEventData = EventFactory.liveData<Event<Profile>>()
    val profileEventData = _profileEventData

    /** A tap on the profile row passes the shown profile on as an event. */
    fun onClickUserProfile() {
        // Nothing is emitted while no profile is set.
        profileData.value?.let { _profileEventData.value = Event(it) }
    }
}
