/*
 * Constraint block that places an element after a reference: its start links to the reference's
 * end, its end to the parent's end, and its top and bottom to the parent's edges.
 */
package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainEndOfReferenceBlock(
    val endReference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintSet: ConstrainScope) {
        constraintSet.top.linkTo(constraintSet.parent.top)
        constraintSet.bottom.linkTo(constraintSet.parent.bottom)
        constraintSet.start.linkTo(endReference.end)
        constraintSet.end.linkTo(constraintSet.parent.end)
    }
}
