package app.imageviewer

import kotlinx.coroutines.CoroutineScope
import s2.i

suspend fun CoroutineScope.ImageViewerPageScrollCoroutine(pagerState: i) {
    // Only settles when the pager is between pages (nonzero fraction), then snaps to page d().
    if (pagerState.e.value != 0.0F) {
        val page = pagerState.d()
        pagerState.a(page)
    }
}
