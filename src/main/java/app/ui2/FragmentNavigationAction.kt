package app.ui2

import app.event.Event

/**
 * The library's favourites button: opens the favourites screen over the library.
 */
class FragmentNavigationAction(
    private val owner: LibraryFragment,
    private val fragment: LibraryFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        // Taken once, so the library's rebuilt view does not open the screen again on the way back.
        event?.contentIfNotHandled ?: return
        FavoriteFragment.show(fragment)
    }
}
