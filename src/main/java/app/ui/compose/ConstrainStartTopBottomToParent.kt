/*
 * Constraint block that pins an element's start, top and bottom to its parent, leaving its end and
 * width free.
 */
package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainStartTopBottomToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
