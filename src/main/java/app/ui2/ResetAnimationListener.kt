/*
 * When an animation ends, sets the owner's searchResultViewModel.isAnimating to false. All other
 * listener callbacks keep the adapter's empty defaults.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ResetAnimationListener(
    private val owner: AllTabFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        owner.searchResultViewModel.isAnimating.value = false
    }
}
