/*
 * Is a click callback that asks the item view model to fetch its download state.
 */
package app.ui.compose

import app.viewmodel2.ItemMusicViewModel2

class ItemActionLambda(
    val viewModel: ItemMusicViewModel2,
) :
    Function0<Unit> {

    override fun invoke() {
        viewModel.fetchDownloadState()
    }
}
