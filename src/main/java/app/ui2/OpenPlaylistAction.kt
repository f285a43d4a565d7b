/*
 * Shares a playlist from a context bottom sheet: logs the share, builds a web URL whose path
 * depends on whether the playlist belongs to a user, hands it to ShareHelper, then closes the
 * sheet.
 */
package app.ui2

import app.event.Event
import app.net.ApiHostResolver
import app.share.ShareHelper
import jp.alvono.recmusic.model.ItemPlaylist
import kotlin.jvm.internal.Lambda

class OpenPlaylistAction(
    val fragment: AbstractCtxBottomSheet
) : Lambda<Unit>(1), Function1<Event<ItemPlaylist>?, Unit> {
    override fun invoke(value: Event<ItemPlaylist>?) {
        // A null or already handled event shares nothing and leaves the sheet open.
        value?.contentIfNotHandled?.let { playlist ->
            fragment.run {
                firebaseAnalyticsHelper.logSharePlaylist(fromScreenKey, playlist.playlistName)
                // User playlists put the owner's profile id in the path, e.g. user u1 and playlist
                // p9 give /playlist/user/detail/u1/p9; all others give /playlist/detail/p9.
                when (playlist) {
                    is ItemPlaylist.User -> {
                        val userId = playlist.profile.id
                        val playlistId = playlist.playlistId
                        val url = "/playlist/user/detail/%s/%s".format(userId, playlistId)
                        ShareHelper.shareUrl(this,
                            ApiHostResolver.buildWebUrl(requireContext(), url), playlistId, 1)
                    }
                    else -> {
                        val playlistId = playlist.playlistId
                        ShareHelper.shareUrl(this,
                            ApiHostResolver.buildWebUrl(requireContext(), "/playlist/detail/$playlistId"), playlistId, 1)
                    }
                }
                // Runs after either branch has called shareUrl.
                dismissSheet()
            }
        }
    }
}
