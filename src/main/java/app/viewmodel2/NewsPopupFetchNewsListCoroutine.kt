/*
 * Loads home news on the view model's newsListener context, then publishes the items sorted by
 * start date, earliest first. On failure it emits closeEvent instead.
 */
package app.viewmodel2

import app.event.Event
import app.result.Result
import jp.alvono.recmusic.model.HomeItemNews
import jp.alvono.recmusic.ui.viewmodel.NewsPopupViewModel
import kotlinx.coroutines.withContext

class NewsPopupFetchNewsListCoroutine(private val viewModel: NewsPopupViewModel) {

    suspend operator fun invoke() {
        val results = withContext(viewModel.newsListener) {
            viewModel.newsUseCase.getHomeNews()
        }
        if (results is Result.Success) {
            viewModel.newsItems.value = results.value.sortedWith(NewsStartDateComparator())
        } else if (results is Result.Failure) {
            viewModel.closeEvent.value = Event(Unit)
        }
    }

    class NewsStartDateComparator : Comparator<HomeItemNews> {
        override fun compare(o1: HomeItemNews, o2: HomeItemNews): Int {
            // Start dates are parsed as numbers. An empty or non-numeric date counts as 0, so it
            // sorts first.
            val start0 = o1.startDate.toLongOrNull() ?: 0L
            val start1 = o2.startDate.toLongOrNull() ?: 0L

            return start0.compareTo(start1)
        }
    }
}
