/*
 * Posts a one-shot Event to the owner's messageEvents once the permission is granted.
 */
package app.viewmodel2

import app.event.Event
import app.usecase.PermissionUseCase

class ShowEventCallback(private val owner: app.viewmodel2.AddMusicChildViewModel) : PermissionUseCase.PermissionGrantListener {
    override fun onPermissionGranted() {
        owner.messageEvents.value = Event(Unit)
    }
}
