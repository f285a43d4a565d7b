/*
 * Constraint block that centres the favourite button vertically and pins it to the parent's end.
 */
package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

object FavoriteButtonConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end)
    }

}
