/*
 * A composable function object that shows EditPlaylistScreen with the item's view model. The item
 * must be a HeaderMyPlaylistEditItem, or the cast throws when composed.
 */
package app.ui.list

import androidx.compose.runtime.Composable
import app.ui.compose.EditPlaylistScreen
import jp.alvono.recmusic.model.ListItem

internal class EditHeaderComposable(
    private val item: ListItem,
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        EditPlaylistScreen(
            viewModel = (item as ListItem.HeaderMyPlaylistEditItem).viewModel
        )
    }
}
