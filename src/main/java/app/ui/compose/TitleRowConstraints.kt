/*
 * Constraint block that places an element between startRef's end and endRef's start, with its top
 * on the parent's top and its bottom on topRef's top.
 */
package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TitleRowConstraints(
    private val topRef: ConstrainedLayoutReference,
    private val startRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(topRef.top)
        scope.start.linkTo(startRef.end)
        scope.end.linkTo(endRef.start)
        // preferredWrapContent sizes to the content but lets the constraints shrink it when the
        // gap between startRef and endRef is narrower.
        scope.width = Dimension.preferredWrapContent
    }
}
