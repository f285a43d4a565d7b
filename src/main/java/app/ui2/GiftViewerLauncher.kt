/*
 * Opens the gift viewer activity for a GiftContent taken from an event, passing the view model's
 * gift detail reduced to its allowed contents. Nothing opens if the event yields no content or the
 * view model holds no gift detail.
 */
package app.ui2

import android.content.Intent
import android.os.Build
import app.event.Event
import app.viewmodel2.GiftDetailViewModel
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.GiftContent
import jp.alvono.recmusic.model.GiftDetail
import jp.alvono.recmusic.model.getModifiedContentGiftDetail
import jp.alvono.recmusic.ui.activity.GiftViewerActivity

class GiftViewerLauncher(
    private val fragment: GiftDetailFragment,
    private val giftDetailViewModel: GiftDetailViewModel
) : Function1<Event<*>?, Unit> {
    override fun invoke(event: Event<*>?) {
        (event?.contentIfNotHandled as GiftContent?)?.let { item ->
            val context = fragment.requireActivity()
            var result: GiftDetail? = null
            giftDetailViewModel.giftLiveData.value?.let {
                // Keeps only contents whose isAllowed is exactly true; a null isAllowed counts as
                // not allowed.
                val allowedContentList = it.contentList.filter { it.isAllowed == true }
                result = it.getModifiedContentGiftDetail(allowedContentList)
            }
            result?.let { giftDetail ->
                Intent(context, GiftViewerActivity::class.java).apply {
                    putExtra("EXTRA_GIFT_DETAIL", giftDetail)
                    putExtra("EXTRA_GIFT_CONTENT", item)
                    context.startActivity(this)
                }
                // overridePendingTransition is deprecated from API 34, so the slide animation is
                // set only on older versions.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    @Suppress("DEPRECATION")
                    context.overridePendingTransition(
                        R.anim.slide_open_enter,
                        R.anim.slide_close_enter
                    )
                }
            }
        }
    }

}
