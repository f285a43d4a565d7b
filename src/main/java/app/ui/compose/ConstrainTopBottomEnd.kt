/*
 * Pins top and bottom to the parent, which centers vertically, and the end to the parent's end.
 */
package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTopBottomEnd : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}
