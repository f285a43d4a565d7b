package app.viewmodel2

import app.media2.MediaSessionConnection
import javax.inject.Provider
import jp.alvono.recmusic.model.ItemMusic

/**
 * What Dagger generates for [MusicItemViewModel.ItemCompanion]: builds MusicItemViewModel from the arguments of create and the
 * injected dependencies.
 */
class MusicItemViewModel_ItemCompanion_Impl(
    private val mediaSessionConnectionProvider: Provider<MediaSessionConnection>,
) : MusicItemViewModel.ItemCompanion {
    override fun create(itemMusic: ItemMusic, extraId: Long?): MusicItemViewModel = MusicItemViewModel(itemMusic, extraId, mediaSessionConnectionProvider.get())
}
