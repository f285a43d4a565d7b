/*
 * Turns a contract menu click into a web page. Each of the three contract items opens a URL that
 * ApiHostResolver builds from a path, shown inside the host fragment. contentIfNotHandled gives
 * the item only on the first read, so a repeated event does nothing. Other items and a null event
 * are ignored.
 */
package app.ui2

import app.event.Event
import app.net.ApiHostResolver
import jp.alvono.recmusic.model.ContractRegardingItem
import jp.alvono.recmusic.model.MenuItem

class ContractMenuHandler(
    private val fragment: OtherContractFragment,
    private val host: OtherContractFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event != null) {
            val item = event.contentIfNotHandled as MenuItem?
            if (item != null) {
                // Items are compared by identity (===), so only these exact instances match.
                if (item === ContractRegardingItem.CONTRACT_STATUS) {
                    fragment.openWebFragment(
                        host,
                        ApiHostResolver.buildWebUrl(
                            fragment.requireContext(),
                            "/payment/status",
                        ),
                    )
                } else if (item === ContractRegardingItem.TERMS) {
                    fragment.openWebFragment(host, ApiHostResolver.buildWebUrl(fragment.requireContext(), "/terms"))
                } else if (item === ContractRegardingItem.PAYMENT_HISTORY) {
                    fragment.openWebFragment(
                        host,
                        ApiHostResolver.buildWebUrl(
                            fragment.requireContext(),
                            "/payment/history",
                        ),
                    )
                }
            }
        }
    }
}
