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
        // and seeks, then moves to position zero.
        if (!player.isActive) {
            player.load(playerService, tracks)
            player.play(playlist.selectedIndex, 0L)
            // The second argument is true only when the title is the literal string "-1".
            playerService.analyticsLogger.logPlayNext(trackId, trackTitle == "-1")
        } else {
            player.loadAndSeek(playerService, tracks, playlist.selectedIndex)
            player.seek(0)
            playerService.analyticsLogger.logPlayNext(trackId, trackTitle == "-1")
        }
    }
}
