package app.ui2

/**
 * Opens the favorite screen from the target fragment, once per event: a null event or one already
 * taken opens nothing; the event payload is otherwise ignored.
 */
class NavigateLambda(
    private val host: HomeFragment,
    private val target: HomeFragment,
) : (app.event.Event<*>?) -> Unit {
    override fun invoke(event: app.event.Event<*>?) {
        if (event?.contentIfNotHandled == null) return
        FavoriteFragment.Companion.show(target)
    }
}
