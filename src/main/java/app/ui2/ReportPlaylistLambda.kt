/*
 * Opens the web report page for a user playlist from the context sheet, then dismisses the sheet.
 */
package app.ui2

import app.net.ApiHostResolver
import jp.alvono.recmusic.model.ItemPlaylist

class ReportPlaylistLambda(
    private val host: AbstractCtxBottomSheet,
    private val target: AbstractCtxBottomSheet,
) : (app.event.Event<*>?) -> Unit {
    override fun invoke(event: app.event.Event<*>?) {
        // Reads value, not contentIfNotHandled; a null event or value does nothing.
        val playlist = event?.value as ItemPlaylist? ?: return

        val requireContext = host.requireContext()
        // ID abc gives /report/user-playlist/abc, which the resolver turns into a full web URL.
        val format = String.format("/report/user-playlist/%s", playlist.playlistId)
        host.openWebPage(target, ApiHostResolver.buildWebUrl(requireContext, format))
        host.dismissSheet()
    }
}
