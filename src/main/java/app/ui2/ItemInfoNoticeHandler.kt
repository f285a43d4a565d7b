/*
 * Handles a notice item event: a coroutine in the info view model's scope marks the notice read
 * and then refetches not-read information, while the notice detail screen opens right away without
 * waiting for that work.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.event.Event
import app.viewmodel2.updateReadNoticeContinuation
import jp.alvono.recmusic.model.InfoType
import jp.alvono.recmusic.model.ItemInfo
import kotlinx.coroutines.launch

class ItemInfoNoticeHandler(
    private val owner: InfoListFragment,
    private val fragment: InfoListFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        (event?.contentIfNotHandled as ItemInfo?)?.let { info ->
            // Opening marks it read: the list's marks, then the main screen's menu badge, follow.
            fragment.infoViewModel.viewModelScope.launch {
                // The refetch starts only after this call returns.
                updateReadNoticeContinuation(fragment.infoViewModel, info.noticeId)
                fragment.mainInfoViewModel.fetchNotReadInformation()
            }
            val navigator = InfoDetailFragment.Navigator
            navigator.show(fragment, info, InfoType.NOTICE)
        }
    }
}
