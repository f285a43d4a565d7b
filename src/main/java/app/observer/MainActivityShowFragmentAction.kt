/*
 * Observer that stops the player and dismisses the mini player fragment once per unhandled event.
 */
package app.observer

import app.event.Event
import app.ui2.MiniPlayerFragment
import jp.alvono.recmusic.ui.activity.MainActivity
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

class MainActivityShowFragmentAction(val viewModel: MainActivityForPlayerViewModel, val activity: MainActivity) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event == null || event.handled) return else event.handled = true
        viewModel.stopPlayer()
        // If no fragment has this tag, or it is another type, the as? cast gives null and only the
        // stop takes effect.
        val fragment = activity.supportFragmentManager.findFragmentByTag(MiniPlayerFragment.TAG)
        (fragment as? MiniPlayerFragment)?.dismissFragment(true)
    }
}
