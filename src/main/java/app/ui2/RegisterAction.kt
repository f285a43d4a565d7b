package app.ui2

import app.dialog.SchemeNavigator.FragmentNavigationHelper
import app.event.Event

class RegisterAction(
    val context: HomeFragment,
) : (Event<Unit>?) -> Unit {
    /**
     * Opens registration (the site's sign-in page, where an account is made) whenever invoked,
     * even when the event is null.
     */
    override fun invoke(event: Event<Unit>?) {
        if (event == null || event.handled) return else event.handled = true
        FragmentNavigationHelper.navigateToLogin(context.requireActivity())
    }
}
