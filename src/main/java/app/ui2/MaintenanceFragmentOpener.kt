/*
 * Observer callback that opens the information screen in fragment_container and adds it to the
 * back stack, once for each menu event not yet taken.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.MenuItem

internal class MaintenanceFragmentOpener(
    private val fragment: OtherMenuFragment
) : Function1<Event<MenuItem>?, Unit> {
    override fun invoke(event: Event<MenuItem>?) {
        val type = event?.contentIfNotHandled ?: return

        val existTag = OtherInformationFragment.TAG
        // Skipped when the fragment has no activity, because requireActivity would throw.
        if (fragment.activity != null) {
            val infoFragment = OtherInformationFragment()
            fragment.requireActivity().supportFragmentManager.beginTransaction()
                .addToBackStack(existTag)
                .replace(R.id.fragment_container, infoFragment, existTag)
                .commit()
        }
    }
}
