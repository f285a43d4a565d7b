package app.ui2

import app.dialog.NavigationHelper as FragmentNavigation

/**
 * Pops the offline album detail off the back stack once for each new event.
 */
class DismissLambda(
    private val host: AlbumDetailOfflineFragment,
    private val target: AlbumDetailOfflineFragment,
) : (app.event.Event<*>?) -> Unit {
    override fun invoke(p1: app.event.Event<*>?) {
        if (p1?.contentIfNotHandled == null) return
        FragmentNavigation.pop(target)
    }
}
