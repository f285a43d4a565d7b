package app.ui2

import app.event.Event
import jp.alvono.recmusic.R

/**
 * The library's purchase history button: opens the order list over the library, which checks the
 * store account link itself.
 */
class FragmentNavLambda(
    private val owner: LibraryFragment,
    private val fragment: LibraryFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        // Taken once, so the library's rebuilt view does not open the screen again on the way back.
        event?.contentIfNotHandled ?: return
        if (fragment.activity == null) return
        val tag = OrderListFragment.TAG
        fragment.requireActivity().supportFragmentManager.beginTransaction()
            .addToBackStack(tag)
            .replace(R.id.fragment_container, OrderListFragment(), tag)
            .commit()
    }
}
