/*
 * Serves as a text-change callback that writes each new string into the view model's description.
 */
package app.ui.compose

import app.viewmodel2.MyPlaylistEditViewModel

class SearchQueryUpdater(val state: MyPlaylistEditViewModel): (String) -> Unit {
    override fun invoke(description: String) {
        state.description.value = description
    }
}
