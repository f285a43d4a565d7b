/*
 * Opens the payment info page in a web screen inside home, using the URL that ApiHostResolver
 * builds from the context and a fixed path.
 */
package app.ui2

import app.dialog.SchemeNavigator
import app.event.Event
import app.net.ApiHostResolver

class PaymentInfoObserver(
    private val currentFragment: HomeFragment,
    private val targetFragment: HomeFragment
) : (Event<*>?) -> Unit {

    /**
     * Each new event opens the payment-info web page once, whatever its content.
     */
    override fun invoke(event: Event<*>?) {
        // Marking the event handled before navigating means a second delivery returns early.
        if (event == null || event.handled) return else event.handled = true
        val domain = ApiHostResolver.buildWebUrl(
            currentFragment.requireContext(),
            "/payment-info"
        )
        currentFragment.openWebFragment(targetFragment, domain, true)
    }
}
