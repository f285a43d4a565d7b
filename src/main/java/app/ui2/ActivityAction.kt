package app.ui2

import app.dialog.SchemeNavigator
import app.event.Event
import androidx.fragment.app.FragmentActivity

/**
 * Navigates from the host activity on any call, including a null event; requireActivity throws if
 * the fragment is detached.
 */
class ActivityAction(private val fragment: HomeFragment) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        arg as Event<*>?
        val activity: FragmentActivity = fragment.requireActivity()
        SchemeNavigator.FragmentNavigationHelper.navigateToLogin(activity)
    }
}
