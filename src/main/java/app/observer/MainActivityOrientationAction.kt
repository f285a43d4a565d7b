package app.observer

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import app.event.Event
import jp.alvono.recmusic.ui.activity.MainActivity
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

class MainActivityOrientationAction(val viewModel: MainActivityForPlayerViewModel, val activity: MainActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A click given again to a new observer (the player screen made again) was acted on already.
        event?.contentIfNotHandled ?: return
        // Only while the sheet is expanding; flips to the opposite orientation, so portrait
        // becomes landscape and any other orientation, including undefined, becomes portrait.
        if (viewModel.isSheetExpanding.value == true) {
            activity.requestedOrientation =
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
