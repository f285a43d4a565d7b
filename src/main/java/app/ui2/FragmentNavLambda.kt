package app.ui2

import app.event.Event

/**
 * The library's play history button: opens the history screen over the library, which it names as
 * its origin.
 */
class FragmentNavLambda(
    private val owner: LibraryFragment,
    private val fragment: LibraryFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        event?.contentIfNotHandled ?: return
        HistoryFragment.show(fragment, LibraryFragment.TAG)
    }
}
