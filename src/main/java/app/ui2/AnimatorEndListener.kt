/*
 * Calls the owner's resetSearch when an animation ends; the adapter's other callbacks stay no-ops.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorEndListener(
    val owner: SearchResultContentsFragment
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = owner.resetSearch()
}
