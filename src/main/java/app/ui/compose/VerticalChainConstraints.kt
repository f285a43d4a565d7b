/*
 * A constraint block that places a view vertically between the parent's top and the top of
 * topReference. Horizontally, it sits between the end of startReference and the parent's end.
 */
package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class VerticalChainConstraints(
    private val topReference: ConstrainedLayoutReference,
    private val startReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            top.linkTo(parent.top)
            bottom.linkTo(topReference.top)
            end.linkTo(parent.end)
            start.linkTo(startReference.end)
        }
    }
}
