package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.InfoType
import jp.alvono.recmusic.model.ItemInfo

class ItemInfoNoticeHandler(
    private val owner: InfoListFragment,
    private val fragment: InfoListFragment,
) : (Event<*>?) -> Unit {
    /**
     * A null event or a null value is ignored, so nothing is shown.
     */
    override fun invoke(event: Event<*>?) {
        (event?.contentIfNotHandled as ItemInfo?)?.let { info ->
            val navigator = InfoDetailFragment.Navigator
            // Opens every item as a notice, whatever the item holds.
            navigator.show(fragment, info, InfoType.NOTICE)
        }
    }
}
