package app.ui2

import app.dialog.NavigationHelper as FragmentNavigation

/**
 * Pops the offline album detail off the back stack once for each new event.
 */
class DismissLambda(
    private val host: AlbumDetailOfflineFragment,
    private val target: AlbumDetailOfflineFragment,
) : (app.event.Event<*>?) -> Unit {
    override fun invoke(event: app.event.Event<*>?) {
        if (event?.contentIfNotHandled == null) return
        FragmentNavigation.pop(target)
    }
}
