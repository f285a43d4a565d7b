package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.EventFactory
import app.event.Event
import app.media2.MediaSessionConnection
import app.repository.MediatorSourceObserver
import app.ui2.MultiObserver
import app.ui2.SwitchObserver
import java.util.concurrent.atomic.AtomicLong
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
