/*
 * Returns the player's current shuffle-mode flag.
 */
package jp.alvono.recmusic.service

class ShuffleModeEnabledTask(private val service: PlayerService) {
    fun run(): Boolean {
        return service.player.shuffleModeEnabled
    }
}
