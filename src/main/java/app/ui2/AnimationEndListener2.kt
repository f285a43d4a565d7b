package app.ui2

import android.view.animation.Animation

/**
 * Ends the player's slide-out: once the animation is over the player fragment is removed, with
 * state loss allowed because the animation may end after the state was saved.
 */
class AnimationEndListener2(private val fragment: ShareFragment) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
