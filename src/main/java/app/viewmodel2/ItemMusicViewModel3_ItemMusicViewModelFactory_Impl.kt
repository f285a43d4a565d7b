package app.viewmodel2

import jp.alvono.recmusic.model.ItemMusic

/**
 * What Dagger generates for [ItemMusicViewModel3.ItemMusicViewModelFactory]: builds ItemMusicViewModel3 from the arguments of create and the
 * injected dependencies.
 */
class ItemMusicViewModel3_ItemMusicViewModelFactory_Impl() : ItemMusicViewModel3.ItemMusicViewModelFactory {
    override fun create(itemMusic: ItemMusic): ItemMusicViewModel3 = ItemMusicViewModel3(itemMusic)
}
