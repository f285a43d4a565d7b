/*
 * Deferred action that, when invoked, attaches the given player fragment to video_player_container
 * under its tag.
 */
package app.ui2

import androidx.appcompat.app.AppCompatActivity
import jp.alvono.recmusic.R

/**
 * ビデオプレーヤーのコンテナにVideoPlayerFragmentを追加する
 */
internal class VideoPlayerContainerAttach(
    private val activity: AppCompatActivity,
    private val fragment: VideoPlayerFragment
) : Function0<Unit> {
    override fun invoke() {
        // Add keeps any fragments already in the container, and commit schedules the transaction
        // instead of running it immediately.
        activity.supportFragmentManager
            .beginTransaction()
            .add(R.id.video_player_container, fragment, VideoPlayerFragment.TAG)
            .commit()
    }
}
