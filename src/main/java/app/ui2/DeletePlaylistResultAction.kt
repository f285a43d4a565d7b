/*
 * Handles a delete-playlist result event once: it shows a short toast for success or failure, then
 * navigates up from the bottom sheet in both cases.
 */
package app.ui2

import android.widget.Toast
import app.dialog.NavigationHelper
import app.event.Event
import jp.alvono.recmusic.R

internal class DeletePlaylistResultAction(
    private val host: AbstractCtxBottomSheet
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event != null) {
            // An event already taken does nothing.
            val succeeded = event.contentIfNotHandled as Boolean? ?: return

            val message: String
            // The event content must be a Boolean; true picks the success message and false the
            // failure message.
            if (succeeded) {
                message = host.getString(R.string.toast_message_delete_my_playlist_succeed)
            } else {
                message = host.getString(R.string.toast_message_delete_my_playlist_not_succeed)
            }

            Toast.makeText(
                host.requireContext(),
                message,
                Toast.LENGTH_SHORT
            ).show()

            NavigationHelper.navigateUp(host)
        }
    }
}
