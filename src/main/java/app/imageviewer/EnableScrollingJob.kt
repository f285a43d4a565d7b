package app.imageviewer

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches an empty scroll with [MutatePriority.PreventUserInput] on this state in [scope].
 */
fun s2.i.enableScrolling(scope: CoroutineScope) = scope.launch {
    // An empty block still takes the scroll mutex at top priority, cancelling any scroll already
    // running.
    scroll(MutatePriority.PreventUserInput) {}
}
