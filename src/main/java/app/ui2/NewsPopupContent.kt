package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.ui.compose.NewsItemWithActions

/**
 * The body of the home news popup: the first news item still in the list, one at a time. The
 * image opens the news URL, the bottom button drops the item (and closes the popup after the last
 * one), and each shown item is logged.
 */
internal class NewsPopupContent(private val fragment: NewsPopupFragment) {

    @Composable
    fun Content() {
        val items = fragment.newsPopupViewModel.newsItemsView.observeAsState().value ?: return
        val news = items.firstOrNull() ?: return
        NewsItemWithActions(
            news = news,
            onClickImage = NewsImageTapHandler(fragment),
            onClickBottomButton = NewsCloseHandler(fragment),
            onNewsShow = { newsId ->
                fragment.analyticsHelper.logEvent2(
                    UiEvent.VIEW_NEWS,
                    BundleKey.screenId,
                    ScreenNames.getScreenId("ホーム"),
                    BundleKey.newsId,
                    newsId.toString(),
                )
            },
            isSelected = items.size == 1,
        )
    }
}
