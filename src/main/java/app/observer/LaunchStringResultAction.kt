package app.observer

import app.dialog.SchemeNavigator
import app.event.Event
import jp.alvono.recmusic.ui.activity.LaunchActivity
import jp.alvono.recmusic.ui.viewmodel.LaunchViewModel

class LaunchStringResultAction(val viewModel: LaunchViewModel, val host: LaunchActivity, val activity: LaunchActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A null event or null String value ends early; the session is cleared before the URL
        // opens.
        val value = event?.contentIfNotHandled as String? ?: return
        viewModel.applicationUseCase.clearSession()
        SchemeNavigator.FragmentNavigationHelper.openWebView(activity, value)
    }
}
