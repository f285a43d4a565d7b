/*
 * Invoking it composes EditPlaylistScreen from a HeaderMyPlaylistEditItem's view model, and any
 * other item makes the cast throw.
 */
package app.ui.list

import androidx.compose.runtime.Composable
import app.ui.compose.EditPlaylistScreen
import jp.alvono.recmusic.model.ListItem

internal class EditHeaderContent(
    private val item: ListItem,
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        EditPlaylistScreen(
            viewModel = (item as ListItem.HeaderMyPlaylistEditItem).viewModel
        )
    }
}
