/*
 * Hiding fades the controls to transparent over 150 ms and calls the base hide only when the fade
 * ends, while showing calls the base show first and then fades back in. hideImmediately skips the
 * fade.
 */
package jp.alvono.recmusic.ui.view.video

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet

import com.google.android.exoplayer2.ui.PlayerControlView

class WrapPlayerControlView(
    context: Context,
    attrs: AttributeSet?
) : PlayerControlView(context, attrs, 0, null) {
    private val hideAnimationListener = HideAnimationListener()

    // Fades out first; the real hide runs when the animation ends
    override fun hide() {
        animate().alpha(0f).setDuration(150)
            .setListener(hideAnimationListener)
    }

    override fun show() {
        super.show()
        // Clearing the listener stops a fade-in that ends from running the base hide through the
        // listener.
        animate().alpha(1f).setDuration(150).setListener(null)
    }

    fun hideImmediately() {
        visibility = INVISIBLE
        super.hide()
    }

    /**
     * Gives the listener a way to reach the base hide without going through the fading override.
     */
    private fun superHide() {
        super.hide()
    }

    private inner class HideAnimationListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            superHide()
        }
    }
}
