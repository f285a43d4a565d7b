package app.ui2

import app.dialog.SchemeNavigator
import app.event.Event
import androidx.fragment.app.FragmentActivity

/**
 * Navigates from the host activity once for each new event; requireActivity throws if the fragment
 * is detached.
 */
class ActivityAction(private val fragment: HomeFragment) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        if ((event as Event<*>?)?.contentIfNotHandled == null) return
        val activity: FragmentActivity = fragment.requireActivity()
        SchemeNavigator.FragmentNavigationHelper.navigateToLogin(activity)
    }
}
