/*
 * Refreshes the edit fragment through NavigationHelper on every call, whether the event is null,
 * new or already handled.
 */
package app.ui2

import app.dialog.NavigationHelper
import app.event.Event
import kotlin.jvm.internal.Lambda

class RefreshPlaylistAction(
    val owner: PlaylistEditFragment,
    val fragment: PlaylistEditFragment
) : Lambda<Unit>(1), Function1<Event<*>?, Unit> {
    override fun invoke(value: Event<*>?) = NavigationHelper.refresh(fragment)
}
