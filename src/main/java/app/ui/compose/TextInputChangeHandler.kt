/*
 * Text change callback that writes each new input string into the view model's playlistName value.
 */
package app.ui.compose

import app.viewmodel2.MyPlaylistEditViewModel

class TextInputChangeHandler(
    val viewModel: MyPlaylistEditViewModel
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        viewModel.playlistName.value = value
    }
}
