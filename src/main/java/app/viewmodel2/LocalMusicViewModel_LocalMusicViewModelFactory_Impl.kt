package app.viewmodel2

import app.media2.MediaSessionConnection
import javax.inject.Provider
import jp.alvono.recmusic.model.ItemMusic

/**
 * What Dagger generates for [LocalMusicViewModel.LocalMusicViewModelFactory]: builds LocalMusicViewModel from the arguments of create and the
 * injected dependencies.
 */
class LocalMusicViewModel_LocalMusicViewModelFactory_Impl(
    private val mediaSessionConnectionProvider: Provider<MediaSessionConnection>,
) : LocalMusicViewModel.LocalMusicViewModelFactory {
    override fun create(itemMusic: ItemMusic.Local, playedId: Long?, activeIndicationPriority: ItemMusicViewModel2.ActiveIndicationPriority): LocalMusicViewModel = LocalMusicViewModel(itemMusic, playedId, activeIndicationPriority, mediaSessionConnectionProvider.get())
}
