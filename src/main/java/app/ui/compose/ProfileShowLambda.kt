/*
 * Posts the current profile data as an event, and does nothing while that data is null.
 */
package app.ui.compose

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.UserProfileViewModel

private fun ProfileShowLambda(viewModel: UserProfileViewModel): () -> Unit = {
    viewModel.profileData.value?.let {
        viewModel.profileEventData.value = Event(it)
    }
}
