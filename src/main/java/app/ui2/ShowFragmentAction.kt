package app.ui2

import app.event.Event
import jp.alvono.recmusic.R

class ShowFragmentAction(
    private val owner: LibraryFragment,
    private val self: LibraryFragment
) : (Any?) -> Unit {
    /**
     * The event payload is never read; each event opens the gift list once, so the library's
     * rebuilt view does not open it again on the way back.
     */
    override fun invoke(p1: Any?) {
        p1 as Event<*>?
        if (p1 == null || p1.handled) return else p1.handled = true

        if (self.activity != null) {
            val fragment = GiftListFragment()
            self.requireActivity().supportFragmentManager.beginTransaction().addToBackStack(GiftListFragment.TAG).replace(R.id.fragment_container, fragment, GiftListFragment.TAG).commit()
        }
    }
}
