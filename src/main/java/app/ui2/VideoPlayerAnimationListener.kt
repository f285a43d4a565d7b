package app.ui2

import android.view.animation.Animation
import androidx.fragment.app.FragmentManager

internal class VideoPlayerAnimationListener(
    private val host: VideoPlayerFragment,
    private val fragmentManager: FragmentManager
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    /**
     * Hides the player and signals closure before releasing the view, then removes the fragment;
     * state loss is allowed because the animation may end after state is saved.
     */
    override fun onAnimationEnd(animation: Animation) {
        host.videoPlayerViewModel.setVisible(false)
        host.mainViewModel.videoPlayerClosed.value = true
        host.exoPlayerView.release()
        fragmentManager.beginTransaction().remove(host).commitAllowingStateLoss()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
