/*
 * Calls skipToPrevious on the player view model on every call, even for null or handled events.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel
import kotlin.jvm.internal.Lambda

class RefreshPlayerAction(
    val model: PlayerViewModel
) : Lambda<Unit>(1), Function1<Event<*>?, Unit> {
    override fun invoke(value: Event<*>?) = model.skipToPrevious()
}
