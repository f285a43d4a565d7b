package app.imageviewer

import androidx.compose.foundation.MutatePriority
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches an empty scroll with [MutatePriority.PreventUserInput] on this state in [scope].
 */
@OptIn(ExperimentalPagerApi::class)
fun PagerState.enableScrolling(scope: CoroutineScope) = scope.launch {
    // An empty block still takes the scroll mutex at top priority, cancelling any scroll already
    // running.
    scroll(MutatePriority.PreventUserInput) {}
}
