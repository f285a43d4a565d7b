/*
 * Constraint block that centres the thumbnail vertically and pins it to the parent's start edge.
 */
package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

object StartAlignedConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
    }

}
