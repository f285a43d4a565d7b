/*
 * Constraint block that stretches an element over the full height of its parent and across the
 * horizontal gap between two references.
 */
package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class LinkBetweenReferences(
    private val startReference: ConstrainedLayoutReference,
    private val endReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.apply {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(startReference.end)
            end.linkTo(endReference.start)
            // fillToConstraints makes the width equal to the gap between the two links, so an edge
            // at 40dp and an edge at 300dp give 260dp.
            width = Dimension.fillToConstraints
        }
    }
}
