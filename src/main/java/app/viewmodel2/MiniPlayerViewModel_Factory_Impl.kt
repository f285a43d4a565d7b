package app.viewmodel2

import android.os.Handler
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics2.UiEvent
import app.common.EventFactory
import app.media2.MediaSessionConnection
import app.repository.MediatorDetailObserver
import app.repository.MediatorSourceObserver
import app.ui2.ObserverDispatcher2
import app.ui3.SwipeGestureLiveData
import javax.inject.Provider
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerMusic
import media.PlaybackStateDefaults
import media.util.MetadataMapper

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
