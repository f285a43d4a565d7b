/*
 * Returns a semantics block that sets the measurer as the design info provider; the file-level
 * suppression permits access to internal library declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private fun ToolingDesignInfoLambda(measurer: Measurer): (SemanticsPropertyReceiver) -> Unit = {
    it.designInfoProvider = measurer
}
