package app.player

import android.support.v4.media.MediaMetadataCompat
import jp.alvono.recmusic.model.PlayerPlaylist
import jp.alvono.recmusic.service.PlayerService

/**
 * 再生開始処理
 */
class PlaybackStartTask(
    val playerService: PlayerService,
    val tracks: List<MediaMetadataCompat>,
    val playlist: PlayerPlaylist.Default,
    val trackId: String,
    val trackTitle: String,
) {
    suspend fun run() {
        val player = playerService.player
        // An idle player gets a fresh load and starts at the selected index; an active one reloads
        // at the selected index, then moves to position zero.
        if (!player.isPlaying()) {
            player.load(playerService, tracks)
            player.seekTo(playlist.selectedIndex, 0L)
            player.play()
            // The second argument is true only when the title is the literal string "-1".
            playerService.analyticsLogger.logCarPlayStart(trackId, trackTitle == "-1")
        } else {
            player.load(playerService, tracks, playlist.selectedIndex)
            player.seekTo(0L)
            playerService.analyticsLogger.logCarPlayStart(trackId, trackTitle == "-1")
        }
    }
}
