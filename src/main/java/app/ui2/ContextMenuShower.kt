/*
 * Opens the player queue bottom sheet when an unhandled event arrives. The current queue is passed
 * as a playing-list context menu, together with the player's screen key and the toolbar title.
 */
package app.ui2

import android.os.Bundle
import app.event.Event
import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel

class ContextMenuShower(val playerViewModel: PlayerViewModel, val fragment: ShareFragment, val ownerFragment: ShareFragment) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // The event is marked handled before anything else, so it is consumed even when the queue
        // is null and no sheet opens.
        if (event == null || event.handled) return else event.handled = true
        val playerState = playerViewModel.queueLiveData.value
        if (playerState != null) {
            val arrayList = ArrayList<ItemMusic>(playerState.size)
            // Only the second element of each queue pair, the ItemMusic, goes into the menu, kept
            // in queue order.
            for (cloudMap in playerState) {
                arrayList.add(cloudMap.second)
            }
            val ctxMenu = CtxMenu.PlayingList(arrayList)
            val identifier = playerViewModel.getScreenKey()
            val title = fragment.toolbarViewModel.title.get() ?: ""
            val musicNavigationBottomSheetFragment = PlayerQueueDialogFragment()
            musicNavigationBottomSheetFragment.arguments = Bundle().apply {
                putSerializable("ctx_menu", ctxMenu)
                putString("from_screen_key", identifier)
                putString("ctx_screen_title", title)
            }
            musicNavigationBottomSheetFragment.show(ownerFragment.parentFragmentManager, "navigation_bottom_sheet")
        }
    }
}
