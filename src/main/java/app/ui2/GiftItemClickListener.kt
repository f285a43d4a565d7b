/*
 * Handles a gift list click. It logs the gift's id with the list screen id, then opens a detail
 * screen for that gift.
 */
package app.ui2

import android.os.Bundle
import androidx.fragment.app.commit
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.event.Event
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemGift
import jp.alvono.recmusic.model.toGiftDetail

class GiftItemClickListener(
  private val host: GiftListFragment,
  private val fragment: GiftListFragment,
) : (Event<*>?) -> Unit {
  override fun invoke(event: Event<*>?) {
    // A null event, already-handled content or a null item does nothing. Content that is not an
    // ItemGift fails the cast.
    event?.contentIfNotHandled?.let { item ->
      val selectedItem = item as ItemGift?
      selectedItem?.let {
        host.firebaseAnalyticsHelper.logEvent2(
          UiEvent.GIFT_LIST_SELECT,
          BundleKey.screenId,
          ScreenNames.getScreenId("特典一覧"),
          BundleKey.bonusId,
          it.giftId.toString()
        )

        // The analytics event is logged even when the fragment is detached. Navigation is skipped
        // then, because requireActivity would throw.
        if (fragment.activity != null) {
          val detailFragment = GiftDetailFragment()
          detailFragment.arguments = Bundle().apply {
            putSerializable("gift_detail", it.toGiftDetail())
          }
          // The list is replaced in the container and the change goes onto the back stack, so Back
          // returns to the list.
          fragment.requireActivity().supportFragmentManager.commit {
            addToBackStack(GiftDetailFragment.TAG)
            replace(
              R.id.fragment_container,
              detailFragment,
              GiftDetailFragment.TAG
            )
          }
        }
      }
    }
  }
}
