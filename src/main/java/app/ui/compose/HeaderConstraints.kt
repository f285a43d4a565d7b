/*
 * Constraint block that places an element between the parent's top and headerRef's top, and
 * between the parent's start and contentRef's start, with no start margin.
 */
package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HeaderConstraints(
    private val headerRef: ConstrainedLayoutReference,
    private val contentRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(headerRef.top)
        scope.start.linkTo(scope.parent.start, 0.dp)
        scope.end.linkTo(contentRef.start)
    }
}
