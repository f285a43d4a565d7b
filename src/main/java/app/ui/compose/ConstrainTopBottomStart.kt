/*
 * Pins top and bottom to the parent, which centers vertically, and the start to the parent's
 * start.
 */
package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTopBottomStart : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
    }
}
