package app.ui2

import app.event.Event
import app.viewmodel2.LibraryViewModel
import jp.alvono.recmusic.R

/**
 * The library's purchase history button (shown to a signed-in user): opens the order list, which
 * checks the store account link itself. The event carries the stored store-link status.
 */
class PlaybackNavigationAction(
    private val owner: LibraryFragment,
    private val fragment: LibraryFragment,
    private val viewModel: LibraryViewModel,
) : (Event<Long>?) -> Unit {
    override fun invoke(event: Event<Long>?) {
        event?.contentIfNotHandled ?: return
        if (fragment.activity == null || !viewModel.loginUseCase.isLoggedIn()) return
        val tag = OrderListFragment.TAG
        fragment.requireActivity().supportFragmentManager.beginTransaction()
            .addToBackStack(tag)
            .replace(R.id.fragment_container, OrderListFragment(), tag)
            .commit()
    }
}
