/*
 * Pins an element to the parent's top-end corner, inset 8 dp from the end and 10 dp from the top.
 */
package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object TopEndConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end, 8.dp)
        scope.top.linkTo(scope.parent.top, 10.dp)
    }
}
