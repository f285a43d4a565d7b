/*
 * Swaps a Lottie view between a stop animation and a music animation according to pause, then
 * starts playback.
 */
package binding

import androidx.databinding.BindingAdapter
import com.airbnb.lottie.LottieAnimationView
import jp.alvono.recmusic.R

object LottieBindings {
    @JvmStatic
    @BindingAdapter("lottie_pause")
    fun setLottiePause(view: LottieAnimationView, pause: Boolean) {
        if (pause) {
            view.setAnimation(R.raw.music_stop_animation_lottie)
        } else {
            view.setAnimation(R.raw.music_animation_lottie)
        }
        // Runs in both cases, so the stop animation plays when pause is true.
        view.playAnimation()
    }
}
