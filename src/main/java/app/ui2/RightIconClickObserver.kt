package app.ui2

import app.event.Event
import jp.alvono.recmusic.R

/**
 * The order list's right toolbar icon (the linked-account mark, shown once the store account is
 * linked): opens the linked-account screen over the list.
 */
class RightIconClickObserver(private val fragment: OrderListFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        event ?: return
        if (fragment.activity != null) {
            val tag = AccountAssociatedFragment.TAG
            fragment.requireActivity().supportFragmentManager
                .beginTransaction()
                .addToBackStack(tag)
                .replace(R.id.fragment_container, AccountAssociatedFragment(), tag)
                .commit()
        }
    }
}
