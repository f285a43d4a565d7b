package app.ui2

import app.dialog.NavigationHelper
import app.event.Event

/**
 * The end of the my-playlist sort screen's save: a successful result leaves the screen.
 */
class EditMyPlaylistResultCallback(
    private val host: PlaylistEditFragment,
    private val fragment: PlaylistEditFragment,
) : (Event<Boolean>?) -> Unit {
    override fun invoke(event: Event<Boolean>?) {
        if (event?.contentIfNotHandled == true) {
            NavigationHelper.navigateBack(fragment)
        }
    }
}
