package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constrains the [ConstrainScope]'s start to [coverRef]'s end and end to
 * [contentRef]'s start and lets its width fill the constraints.
 * Constrains the [ConstrainScope]'s top and bottom to the parent.
 */
class ConstrainBetweenRefs(
    private val coverRef: ConstrainedLayoutReference,
    private val contentRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Sits between the cover's end and the start of contentRef, centred vertically in the parent.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(coverRef.end)
        scope.end.linkTo(contentRef.start)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        // fillToConstraints makes the width span the gap between the two links, so long text is
        // ellipsized rather than pushing the next element.
        scope.width = Dimension.fillToConstraints
    }
}
