/*
 * Shows a confirmation toast and then closes the fragment with a completion result, but only when
 * an event carries unhandled MyPlaylistDetail.Default content.
 */
package app.ui2

import android.widget.Toast
import androidx.core.os.bundleOf
import app.event.Event
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.MyPlaylistDetail

class AddPlaylistResultHandler(
    private val fragment: AddMusicMyPlaylistFragment,
    private val destination: AddMusicMyPlaylistFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        (event?.contentIfNotHandled as MyPlaylistDetail.Default? ?: return).let {
            Toast.makeText(
                fragment.context,
                fragment.getString(R.string.toast_message_add_my_playlist),
                Toast.LENGTH_SHORT,
            ).show()

            val result = bundleOf("result_ope" to "complete")
            fragment.finishWithResult(destination, result)
        }
    }
}
