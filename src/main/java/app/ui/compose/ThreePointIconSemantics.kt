/*
 * Semantics block for the menu icon: it turns on test tags as resource IDs, so UI automation tools
 * can find the node by ID, and sets the tag from "icon_three_point".testTag().
 */
package app.ui.compose

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

object ThreePointIconSemantics : (SemanticsPropertyReceiver) -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(properties: SemanticsPropertyReceiver) {
        properties.testTagsAsResourceId = true
        properties.testTag = "icon_three_point".testTag()
    }
}
