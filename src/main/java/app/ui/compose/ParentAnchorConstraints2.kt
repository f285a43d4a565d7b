/*
 * A constraint block that centres a view horizontally in its parent and pins its bottom 24 dp
 * above the parent's bottom.
 */
package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ParentAnchorConstraints2 : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom, margin = 24.dp)
        }
    }
}
