package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.InfoType
import jp.alvono.recmusic.model.ItemInfo

/**
 * Opens a tapped row of the maintenance list as a maintenance item.
 */
class ItemInfoClickLambda(
    private val owner: InfoListFragment2,
    private val fragment: InfoListFragment2,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A null event or a null value shows nothing.
        (event?.contentIfNotHandled as ItemInfo?)?.let { info ->
            InfoDetailFragment.Navigator.show(fragment, info, InfoType.MAINTENANCE)
        }
    }
}
