package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constrains the [ConstrainScope]'s top and bottom to the parent, its end to
 * [coverRef]'s start and its start to [contentRef]'s end.
 */
class ConstrainEndAfterRefs(
    private val coverRef: ConstrainedLayoutReference,
    private val contentRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Despite the parameter names, MusicItem passes the menu as coverRef and the details as
     * contentRef, so this element ends where the menu starts.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(coverRef.start)
        scope.start.linkTo(contentRef.end)
    }
}
