/*
 * The type chosen at construction picks the behavior: 0 logs and applies a playlist add, then
 * dismisses the sheet, while any other type ignores the value and shows the offline-album error
 * toast.
 */
package app.ui2

import android.widget.Toast
import androidx.lifecycle.Observer
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.PlaylistDetail

class PlaylistObserver(
    private val owner: AbstractCtxBottomSheet,
    private val type: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // A context menu that is not a playlist logs an empty name.
                val playlistName =
                    if (owner.ctxMenu is CtxMenu.Playlist) {
                        (owner.ctxMenu as CtxMenu.Playlist).playlist.playlistName
                    } else {
                        ""
                    }
                owner.firebaseAnalyticsHelper.logAddPlaylistAllMusic(owner.fromScreenKey, playlistName)
                // For type 0 the value must be a PlaylistDetail, or the cast throws.
                owner.onPlaylistAddAction(
                    owner.fromScreenKey,
                    (value as PlaylistDetail),
                )
                owner.dismissSheet()
            }

            else -> {
                Toast.makeText(
                    owner.requireContext(),
                    owner.requireContext().getString(R.string.toast_message_error_offline_album),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }
}
