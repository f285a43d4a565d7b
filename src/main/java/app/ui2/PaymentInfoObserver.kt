package app.ui2

import app.dialog.SchemeNavigator
import app.event.Event
import app.net.ApiHostResolver

class PaymentInfoObserver(
    private val currentFragment: HomeFragment,
    private val targetFragment: HomeFragment
) : (Event<*>?) -> Unit {

    /**
     * Each event opens the payment-info web page whatever its content, even a null event.
     */
    override fun invoke(event: Event<*>?) {
        val domain = ApiHostResolver.buildWebUrl(
            currentFragment.requireContext(),
            "/payment-info"
        )
        currentFragment.openWebFragment(targetFragment, domain, true)
    }
}
