package app.viewmodel2

import android.support.v4.media.MediaMetadataCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.EventFactory
import app.event.Event
import app.media2.MediaSessionConnection
import app.observer.PlayerStateObserver
import app.observer.SwitchObserver
import app.repository.MediatorHomeObserver
import app.ui2.LiveDataDispatchObserver
import java.util.concurrent.atomic.AtomicLong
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
