package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.AddMusicSearchViewModel
import app.viewmodel2.ItemAddMusicViewModelFactory
import jp.alvono.recmusic.model.ItemMusic

/**
 * Builds the add-music row factory of the cloud search tab, carrying the track and its selected
 * flag into the row view model.
 */
class SelectableMusicFactoryProvider(
    private val fragment: MusicPagerChildFragment,
    private val music: ItemMusic.Cloud,
    private val item: AddMusicSearchViewModel.SelectableMusicItem
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ItemAddMusicViewModelFactory(fragment.childViewModelFactory, music, item.selected)
    }
}
