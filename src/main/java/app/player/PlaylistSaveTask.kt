package app.player

import jp.alvono.recmusic.model.PlayerPlaylist
import jp.alvono.recmusic.service.PlayerService

/**
 * 再生リスト保存処理: a newly started playlist is stored, so a later resume finds it.
 * A resumed playback (is_resume) keeps the stored one and does not run this task.
 */
class PlaylistSaveTask(
    val playerService: PlayerService,
    val playlist: PlayerPlaylist.Default,
) {
    suspend fun run() {
        playerService.playerControlUseCase.savePlaylist(playlist)
    }
}
