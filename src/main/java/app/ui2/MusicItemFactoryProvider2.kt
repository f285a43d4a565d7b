/*
 * Supplies, on each call, a new item view-model factory built from the fragment's child factory
 * and the selectable item's item and selected flag.
 */
package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.AddMusicChildViewModel
import app.viewmodel2.ItemAddMusicViewModelFactory

class MusicItemFactoryProvider2(
    private val owner: ChildMusicFragment,
    private val args: AddMusicChildViewModel.SelectableItem
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ItemAddMusicViewModelFactory(
            owner.childFactory,
            args.item,
            args.selected
        )
    }
}
