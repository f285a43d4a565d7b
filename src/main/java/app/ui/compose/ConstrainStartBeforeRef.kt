package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constrains the [ConstrainScope]'s top and bottom to the parent, its end to
 * the parent's end and its start to [contentRef]'s end with zero margin.
 */
class ConstrainStartBeforeRef(
    private val contentRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * The end is pinned to the parent's end; with zero start margin the element sits directly
     * after contentRef.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end)
        scope.start.linkTo(contentRef.end, margin = 0.dp)
    }
}
