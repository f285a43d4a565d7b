/*
 * Opens the profile of the event's playlist, then dismisses the bottom sheet, once per new event;
 * null or taken events do neither.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

class ProfileShowAction(
    private val fragment: AbstractCtxBottomSheet,
    private val target: AbstractCtxBottomSheet,
) : (Event<ItemPlaylist>?) -> Unit {
    override fun invoke(event: Event<ItemPlaylist>?) {
        val value = event?.contentIfNotHandled
        if (value != null) {
            UserProfileDetailFragment.open(target, value.profile)
            fragment.dismissSheet()
        }
    }
}
