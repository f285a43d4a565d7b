/*
 * Swaps the container to a new in-store play check screen once per unhandled event.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.R

/**
 * 店頭視聴の開始で、利用確認画面を開く
 */
class StoreListeningAction(
    private val fragment: InStorePlayFragment,
    private val host: InStorePlayFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        if (event == null || event.handled) return else event.handled = true
        // The back stack entry and the fragment share InStorePlayCheckFragment.TAG, so either can
        // be found by that tag.
        host.parentFragmentManager.beginTransaction()
            .addToBackStack(InStorePlayCheckFragment.TAG)
            .replace(R.id.fragment_container, InStorePlayCheckFragment(), InStorePlayCheckFragment.TAG)
            .commit()
    }
}
