/*
 * Starts the player screen once per new event, passing the current playlist name.
 */
package app.ui2

import app.event.Event
import app.viewmodel2.MiniPlayerViewModel
import jp.alvono.recmusic.ui.activity.PlayerActivity

class OpenPlayerAction(
    private val fragment: MiniPlayerFragment,
    private val playerViewModel: MiniPlayerViewModel,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        if (event == null || event.handled) return else event.handled = true
        // An empty name is passed while no track view or playlist name is available.
        PlayerActivity.start(
            fragment.requireActivity(),
            playerViewModel.playerMusicView.value?.playlistName ?: ""
        )
    }
}
