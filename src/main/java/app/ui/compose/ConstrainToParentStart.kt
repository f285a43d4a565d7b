package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Links the [ConstrainScope]'s start to the parent's start and its top and bottom to the parent.
 */
object ConstrainToParentStart : (ConstrainScope) -> Unit {
    /**
     * Top and bottom both link to the parent, so the cover is centred vertically in the row.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
