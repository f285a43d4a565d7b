/*
 * Handles a tap on a news popup image: it logs the tap with the home screen id and the news id,
 * records the click in the background, then emits the URL to open and a close event.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.event.Event
import app.viewmodel2.newsPopupClickImage
import kotlinx.coroutines.launch

internal class NewsImageTapHandler(private val newsHost: NewsPopupFragment) : (Long, String) -> Unit {
    override fun invoke(newsId: Long, newsUrl: String) {
        val item = newsId.toString()
        newsHost.analyticsHelper.logEvent2(
            UiEvent.NEWS_IMAGE_TAP,
            BundleKey.screenId,
            ScreenNames.getScreenId("ホーム"),
            BundleKey.newsId,
            item
        )
        with(newsHost.newsPopupViewModel) {
            // The click is recorded on the view model's scope, so the URL and close events below
            // do not wait for it.
            viewModelScope.launch(newsListener) { newsPopupClickImage(newsId) }
            _urlEvent.value = Event(newsUrl)
            closeEvent.value = Event(Unit)
        }

    }
}
