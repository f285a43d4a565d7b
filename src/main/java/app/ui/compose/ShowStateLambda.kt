package app.ui.compose

import app.event.Event
import app.viewmodel2.ProfileViewModel2

/**
 * Posts a one-shot Event so the save request is handled once.
 */
internal fun ShowStateLambda(viewModel: ProfileViewModel2): () -> Unit = {
    viewModel.saveEventLiveData.value = Event(Unit)
}
