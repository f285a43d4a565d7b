/*
 * Opens the player activity from the mini player on every event, passing the playing music's
 * playlist name.
 */
package app.ui2

import app.viewmodel2.MiniPlayerViewModel
import jp.alvono.recmusic.ui.activity.PlayerActivity

class PlayerActivityLambda(
    private val host: MiniPlayerFragment,
    private val repository: MiniPlayerViewModel,
) : (app.event.Event<*>) -> Unit {
    override fun invoke(event: app.event.Event<*>) {
        val requireActivity = host.requireActivity()
        val music = repository.playerMusicView.value
        // Empty when nothing is loaded or the music has no playlist name.
        val playlistName = music?.playlistName ?: ""
        PlayerActivity.start(requireActivity, playlistName)
    }
}
