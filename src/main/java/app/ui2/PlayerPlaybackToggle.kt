/*
 * On any event, including null, sets up the owner's player unless the player view is in full
 * screen.
 */
package app.ui2

import app.event.Event

/**
 * プレイヤーが未初期化ならセットアップする
 */
class PlayerPlaybackToggle(
    private val owner: VideoPlayerFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (!owner.exoPlayerView.isFullScreen()) {
            owner.setUpPlayer()
        }
    }
}
