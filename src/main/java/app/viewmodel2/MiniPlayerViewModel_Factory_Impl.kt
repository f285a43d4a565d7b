package app.viewmodel2

import app.media2.MediaSessionConnection
import app.ui3.SwipeGestureLiveData
import javax.inject.Provider
import jp.alvono.recmusic.model.ItemMusic

/**
 * What Dagger generates for [MiniPlayerViewModel.Factory]: builds MiniPlayerViewModel from the arguments of create and the
 * injected dependencies.
 */
class MiniPlayerViewModel_Factory_Impl(
    private val mediaSessionConnectionProvider: Provider<MediaSessionConnection>,
    private val miniPlayerGestureProvider: Provider<SwipeGestureLiveData>,
) : MiniPlayerViewModel.Factory {
    override fun create(itemMusic: ItemMusic): MiniPlayerViewModel = MiniPlayerViewModel(mediaSessionConnectionProvider.get(), miniPlayerGestureProvider.get(), itemMusic)
}
