/*
 * Opens the info detail screen from home once per new event, passing the pair's info item and info
 * type as the detail's arguments.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.InfoType
import jp.alvono.recmusic.model.ItemInfo

class InfoItemObserver(
    private val owner: HomeFragment,
    private val fragment: HomeFragment
) : (Event<Pair<ItemInfo, InfoType>>?) -> Unit {

    override fun invoke(event: Event<Pair<ItemInfo, InfoType>>?) {
        event?.contentIfNotHandled?.let {
            InfoDetailFragment.Navigator.show(
                fragment,
                it.first,
                it.second
            )
        }
    }
}
