/*
 * Constrains a composable between two references, with its start at cover's end and its end at
 * action's start, and centers it vertically in the parent.
 */
package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBetweenReferences(
    private val cover: ConstrainedLayoutReference,
    private val action: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(cover.end)
        scope.end.linkTo(action.start)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        // fillToConstraints makes the width exactly the gap between cover and action.
        scope.width = Dimension.fillToConstraints
    }
}
