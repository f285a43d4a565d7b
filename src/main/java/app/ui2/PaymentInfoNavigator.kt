package app.ui2

import app.event.Event
import app.net.ApiHostResolver

/**
 * 支払い情報
 */
class PaymentInfoNavigator(
    private val fragment: HomeFragment,
    private val navHost: HomeFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        // The page opens in the in-app web screen, which can go back.
        fragment.openWebFragment(
            navHost,
            ApiHostResolver.buildWebUrl(fragment.requireContext(), "/payment-info"),
            true
        )
    }
}
