/*
 * Sends the media session a login-state-change custom action with an empty extras bundle.
 */
package app.ui2

import android.os.Bundle

class LoginStateChangeHandler(
    private val owner: HomeFragment,
) : () -> Unit {
    override fun invoke() {
        owner.playerViewModel.mediaSessionConnection
            .transportControls
            .sendCustomAction("loginStateChange", Bundle())
    }
}
