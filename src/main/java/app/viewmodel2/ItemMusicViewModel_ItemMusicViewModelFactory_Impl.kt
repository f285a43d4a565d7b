package app.viewmodel2

import jp.alvono.recmusic.model.ItemMusic

/**
 * What Dagger generates for [ItemMusicViewModel.ItemMusicViewModelFactory]: builds ItemMusicViewModel from the arguments of create and the
 * injected dependencies.
 */
class ItemMusicViewModel_ItemMusicViewModelFactory_Impl() : ItemMusicViewModel.ItemMusicViewModelFactory {
    override fun create(itemMusic: ItemMusic): ItemMusicViewModel = ItemMusicViewModel(itemMusic)
}
