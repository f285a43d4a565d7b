/*
 * Callable that posts a new Event(Unit) to the profile's saveEventLiveData when invoked.
 */
package app.ui.compose

import app.event.Event
import app.viewmodel2.ProfileViewModel2

class ClearStateAction(private val state: ProfileViewModel2) : () -> Unit {
  override fun invoke() {
    state.saveEventLiveData.value = Event(Unit)
  }
}
