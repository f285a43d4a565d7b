/*
 * Opens the equalizer screen for an event that is not yet handled. It marks the event handled
 * before anything else, so it acts once, and does nothing when the fragment is detached.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.R

class OpenBackStackFragmentAction(private val fragment: SettingItemFragment) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        if (event == null || event.handled) return else event.handled = true
        if (fragment.activity == null) return
        val targetFragment = EqualizerFragment()

        // Adds the replacement to the back stack under the equalizer tag, so back returns to the
        // previous screen.
        fragment.requireActivity().supportFragmentManager
            .beginTransaction()
            .addToBackStack(EqualizerFragment.TAG)
            .replace(R.id.fragment_container, targetFragment, EqualizerFragment.TAG)
            .commit()

    }
}
