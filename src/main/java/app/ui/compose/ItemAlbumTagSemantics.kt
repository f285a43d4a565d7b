/*
 * Semantics block for the track row: it turns on test tags as resource IDs, so UI automation tools
 * can find the node by ID, and sets the tag from "item_music_album".testTag().
 */
package app.ui.compose

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

object ItemAlbumTagSemantics : (SemanticsPropertyReceiver) -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(properties: SemanticsPropertyReceiver) {
        properties.testTagsAsResourceId = true
        properties.testTag = "item_music_album".testTag()
    }
}
