/*
 * Observer callback that maps an information menu item to a list screen. SERVICE opens
 * InfoListFragment, MAINTENANCE opens InfoListFragment2, and any other item does nothing. Each
 * opening replaces the content of fragment_container and records the change on the back stack
 * under the new screen's tag, so Back brings the information menu back.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.InformationItem
import jp.alvono.recmusic.model.MenuItem

internal class InformationMenuNavigator(
    private val informationFragment: OtherInformationFragment,
    private val fragment: OtherInformationFragment
) : Function1<Event<MenuItem>?, Unit> {
    override fun invoke(event: Event<MenuItem>?) {
        // Null events and events already taken are ignored.
        val item = event?.contentIfNotHandled ?: return

        // Items are compared by equality, so only these two InformationItem values navigate.
        when(item) {
            InformationItem.SERVICE -> {
                val existTag = InfoListFragment.TAG
                // A fragment without an activity skips navigation, because requireActivity would
                // throw.
                if (fragment.activity != null) {
                    val infoFragment = InfoListFragment()
                    fragment.requireActivity().supportFragmentManager.beginTransaction()
                        .addToBackStack(existTag)
                        .replace(R.id.fragment_container, infoFragment, existTag)
                        .commit()
                }
            }
            InformationItem.MAINTENANCE -> {
                val existTag = InfoListFragment2.TAG
                // Same guard and transaction as the SERVICE branch, using the maintenance list's
                // tag.
                if (fragment.activity != null) {
                    val infoFragment = InfoListFragment2()
                    fragment.requireActivity().supportFragmentManager.beginTransaction()
                        .addToBackStack(existTag)
                        .replace(R.id.fragment_container, infoFragment, existTag)
                        .commit()
                }
            }
            else -> Unit
        }
    }
}
