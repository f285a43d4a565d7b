package app.ui2

import app.event.Event

class HomeFragmentShower(
    private val owner: HomeFragment,
    private val fragment: HomeFragment
) : (Event<Unit?>?) -> Unit {

    override fun invoke(event: Event<Unit?>?) {
        if (event == null || event.handled) return else event.handled = true
        // The event payload is ignored; each new event opens the history screen once.
        HistoryFragment.show(fragment, tag = HomeFragment.TAG)
    }

}
