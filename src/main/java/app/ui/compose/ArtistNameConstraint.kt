/*
 * Constraint block for the artist name that centres it vertically and stretches its width between
 * the image reference's end and the favourite reference's start.
 */
package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ArtistNameConstraint(
    private val imageRef: ConstrainedLayoutReference,
    private val favoriteRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(imageRef.end)
        scope.end.linkTo(favoriteRef.start)
        scope.width = Dimension.fillToConstraints
    }
}
