/*
 * Constraint block that anchors an element's top to a given reference's bottom, its bottom to the
 * parent's bottom and its start to the parent's start; no end constraint is set.
 */
package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowReferenceBlock(
    val titleReference: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintSet: ConstrainScope) {
        constraintSet.top.linkTo(titleReference.bottom)
        constraintSet.bottom.linkTo(constraintSet.parent.bottom)
        constraintSet.start.linkTo(constraintSet.parent.start)
    }
}
