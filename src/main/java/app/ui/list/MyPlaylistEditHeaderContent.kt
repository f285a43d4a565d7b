/*
 * Wraps a header item as a composable that shows EditPlaylistScreen with that item's view model.
 */
package app.ui.list

import androidx.compose.runtime.Composable
import app.ui.compose.EditPlaylistScreen
import jp.alvono.recmusic.model.ListItem

class MyPlaylistEditHeaderContent(val item: ListItem) {
    @Composable
    operator fun invoke() {
        EditPlaylistScreen((item as ListItem.HeaderMyPlaylistEditItem).viewModel)
    }
}
