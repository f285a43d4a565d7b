package app.ui2

import android.view.animation.Animation
import androidx.fragment.app.FragmentManager

internal class VideoPlayerAnimationListener(
    private val host: VideoPlayerFragment,
    private val fragmentManager: FragmentManager
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    /**
     * Resets the play buttons and marks the main player preparing before releasing the view, then removes the fragment;
     * state loss is allowed because the animation may end after state is saved.
     */
    override fun onAnimationEnd(animation: Animation) {
        host.videoPlayerViewModel.updatePlaybackState(false)
        host.mainViewModel.isPreparing.value = true
        host.exoPlayerView.release()
        fragmentManager.beginTransaction().remove(host).commitAllowingStateLoss()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
