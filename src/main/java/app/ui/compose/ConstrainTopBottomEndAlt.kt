/*
 * Applies the same parent links as ConstrainTopBottomEnd: centered vertically and aligned to the
 * parent's end.
 */
package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainTopBottomEndAlt : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}
