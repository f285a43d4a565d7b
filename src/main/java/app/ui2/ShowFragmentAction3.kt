/*
 * Swaps the container to a new in-store play using screen once per unhandled event.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.R

/**
 * 店頭視聴の開始画面から、利用中画面を開く
 */
class ShowFragmentAction3(
    private val fragment: InStorePlayFragment,
    private val host: InStorePlayFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        if (event == null || event.handled) return else event.handled = true
        // The replace joins the back stack unnamed, so the back key undoes it.
        host.parentFragmentManager.beginTransaction()
            .addToBackStack(null)
            .replace(R.id.fragment_container, InStorePlayUsingFragment(), InStorePlayUsingFragment::class.java.simpleName)
            .commit()
    }
}
