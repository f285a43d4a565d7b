/*
 * Passes a playlist from an event to the view model, together with whether the playlist's profile
 * id matches the user profile.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemPlaylist
import app.event.Event
import app.viewmodel2.PlaylistViewModelBase

class PlaylistBottomSheetHandler(
    private val factory: PlaylistViewModelBase,
    private val host: AbstractCtxBottomSheet
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A null event or null content returns without calling the view model; any other content
        // type makes the cast fail.
        val playlist = event?.contentIfNotHandled as ItemPlaylist? ?: return
        factory.handlePlaylistAction(
            playlist,
            host.ctxMenuBottomSheetViewModel.userProfileUseCase.matchesProfileId(playlist.profile.id)
        )
    }
}
