package app.observer

import app.dialog.SchemeNavigator
import app.event.Event
import jp.alvono.recmusic.ui.activity.MainActivity
import jp.alvono.recmusic.ui.viewmodel.LoginViewModel

class LoginStringAction(val viewModel: LoginViewModel, val host: MainActivity, val activity: MainActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A null event or null String value ends early; the session is cleared before the URL
        // opens.
        val value = event?.contentIfNotHandled as String? ?: return
        viewModel.applicationUseCase.clearSession()
        SchemeNavigator.FragmentNavigationHelper.openWebView(activity, value)
    }
}
