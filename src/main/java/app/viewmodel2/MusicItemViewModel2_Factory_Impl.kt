package app.viewmodel2

import jp.alvono.recmusic.model.ItemMusic

/**
 * What Dagger generates for [MusicItemViewModel2.Factory]: builds MusicItemViewModel2 from the arguments of create and the
 * injected dependencies.
 */
class MusicItemViewModel2_Factory_Impl() : MusicItemViewModel2.Factory {
    override fun create(itemMusic: ItemMusic): MusicItemViewModel2 = MusicItemViewModel2(itemMusic)
}
