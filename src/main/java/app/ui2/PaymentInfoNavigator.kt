package app.ui2

import app.event.Event
import app.net.buildWebUrl

/**
 * 支払い情報
 */
class PaymentInfoNavigator(
    private val fragment: HomeFragment,
    private val navHost: HomeFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // The two trailing flags are always true for this page.
        fragment.openWebPage(
            navHost,
            fragment.requireContext()
                .buildWebUrl("/payment-info"),
            true,
            true
        )
    }
}
