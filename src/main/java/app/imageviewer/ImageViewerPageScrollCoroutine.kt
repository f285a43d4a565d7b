package app.imageviewer

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalPagerApi::class)
suspend fun CoroutineScope.ImageViewerPageScrollCoroutine(pagerState: PagerState) {
    // Only settles when the pager is between pages (nonzero fraction), then snaps to currentPage.
    if (pagerState.currentPageOffset != 0.0F) {
        val page = pagerState.currentPage
        pagerState.scrollToPage(page)
    }
}
