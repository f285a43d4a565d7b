package app.observer

import android.content.pm.ActivityInfo
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.event.Event
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.activity.MainActivity

/**
 * The video player's full-screen event (fullScreenEvent), taken once. In its full form (mode 13, set by setUpPlayer)
 * the window goes full screen: landscape, without the system bars, the bottom bar hidden (isSheetExpanding), the
 * player's container over the whole window, no drag, and the sensor may turn it (ObserverDispatcher2 case 0).
 * Otherwise (detachPlayer's bar, a removed player) the window is put back (restoreWindowLayout), if it was full screen.
 */
class FullScreenObserver(val activity: MainActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        event?.contentIfNotHandled ?: return
        val model = activity.playerViewModel
        if (model.playerDisplayMode.value != 13) {
            MainActivityPlayerVisibleAction(model, activity).invoke(event)
            return
        }
        val window = activity.window
        WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.systemBars())
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val playerContainer = activity.binding.fragmentContainer
        playerContainer.layoutParams = playerContainer.layoutParams.also {
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // The full player takes the whole height (the bottom bar hides) instead of wrapping the bar above the bottom bar.
        val constraintSet = ConstraintSet()
        constraintSet.clone(activity.binding.contentLayout)
        constraintSet.constrainHeight(R.id.full_player, ConstraintSet.MATCH_CONSTRAINT)
        constraintSet.constrainDefaultHeight(R.id.full_player, ConstraintSet.MATCH_CONSTRAINT_SPREAD)
        constraintSet.applyTo(activity.binding.contentLayout)
        activity.binding.fullPlayer.dragHelper = null
        model.isSheetExpanding.value = true
        model.orientation.observe(activity, ObserverDispatcher2(activity, 0))
    }
}
