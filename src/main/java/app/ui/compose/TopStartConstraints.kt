/*
 * Shared constraint block that places an element 8dp from its parent's start and 10dp from its
 * parent's top.
 */
package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(parent.start, margin = 8.dp)
            top.linkTo(parent.top, margin = 10.dp)
        }
    }
}
