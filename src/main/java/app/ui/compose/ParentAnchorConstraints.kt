/*
 * Anchors a composable to its parent's start, top and bottom, which centres it vertically.
 */
package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

object ParentAnchorConstraints : (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) = cs.run {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
