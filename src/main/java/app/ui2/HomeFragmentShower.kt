package app.ui2

import app.event.Event

class HomeFragmentShower(
    private val owner: HomeFragment,
    private val fragment: HomeFragment
) : (Event<Unit?>?) -> Unit {

    override fun invoke(event: Event<Unit?>?) {
        // The event payload is ignored; any event opens the history screen.
        HistoryFragment.show(fragment, tag = HomeFragment.TAG)
    }

}
