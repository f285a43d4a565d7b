/*
 * Pops the target playlist detail fragment on every event, whatever its payload or handled state.
 */
package app.ui2

import app.dialog.NavigationHelper as FragmentNavigation

class DismissFragmentLambda(
    private val host: PlaylistDetailFragment,
    private val target: PlaylistDetailFragment,
) : (app.event.Event<*>) -> Unit {
    override fun invoke(event: app.event.Event<*>) {
        FragmentNavigation.pop(target)
    }
}
