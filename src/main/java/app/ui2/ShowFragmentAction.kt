package app.ui2

import app.event.Event
import jp.alvono.recmusic.R

class ShowFragmentAction(
    private val owner: LibraryFragment,
    private val self: LibraryFragment
) : (Any?) -> Unit {
    /**
     * The event payload is never read; any emission, even null, triggers navigation.
     */
    override fun invoke(p1: Any?) {
        p1 as Event<*>?

        if (self.activity != null) {
            val fragment = GiftListFragment()
            self.requireActivity().supportFragmentManager.beginTransaction().addToBackStack(GiftListFragment.TAG).replace(R.id.fragment_container, fragment, GiftListFragment.TAG).commit()
        }
    }
}
