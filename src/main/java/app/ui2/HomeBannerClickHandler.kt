/*
 * Opens the link of a tapped home banner in the web screen, then logs a banner analytics event
 * with the home screen id and the banner id.
 */
package app.ui2

import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.event.Event
import jp.alvono.recmusic.model.HomeItemBanner

/**
 * ホームバナークリックハンドラ
 */
class HomeBannerClickHandler(
    private val fragment: HomeFragment,
    private val navHost: HomeFragment
) : (Event<HomeItemBanner>?) -> Unit {
    override fun invoke(event: Event<HomeItemBanner>?) {
        // The link is opened before the event is logged. The identifiers pair the home fragment's
        // TAG with "Banner", and bannerId is sent as a string.
        event?.contentIfNotHandled?.let { banner ->
            fragment.openWebFragment(
                navHost,
                banner.linkUrl,
                identifiers = arrayOf(HomeFragment.TAG, "Banner")
            )
            val firebaseAnalyticsHelper = fragment.firebaseAnalyticsHelper
            firebaseAnalyticsHelper.logEvent2(
                UiEvent.BANNER,
                BundleKey.screenId,
                ScreenNames.getScreenId("ホーム"),
                BundleKey.bannerId,
                banner.bannerId.toString()
            )
        }
    }
}
