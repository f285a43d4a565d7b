/*
 * Handles closing a news popup. It logs the close tap against the home screen id, starts the
 * bottom-button coroutine for that news id and updates the merged news list. The close event is
 * raised only when isError is true.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.event.Event
import app.viewmodel2.newsPopupBottomButtonCoroutine
import kotlinx.coroutines.launch

internal class NewsCloseHandler(val viewModel: NewsPopupFragment) : (Long, Boolean) -> Unit {
    override fun invoke(newsId: Long, isError: Boolean) {
        viewModel.analyticsHelper.logEvent2(
            UiEvent.NEWS_CLOSE_TAP,
            BundleKey.screenId,
            ScreenNames.getScreenId("ホーム"),
            BundleKey.newsId,
            newsId.toString(),
        )

        with(viewModel.newsPopupViewModel) {
            // The coroutine runs in the view model's scope with newsListener added to its context.
            viewModelScope.launch(newsListener) { newsPopupBottomButtonCoroutine(newsId) }
            newsItemsMerged.apply {
                value = value?.dropWhile {
                    it.newsId == newsId
                }
            }
            if (isError) {
                closeEvent.value = Event(Unit)
            }
        }
    }
}
