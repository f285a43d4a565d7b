package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import javax.inject.Provider

/**
 * What Dagger generates for [PlaylistTypeViewModel.PlaylistTypeViewModelFactory]: builds PlaylistTypeViewModel from the arguments of create and the
 * injected dependencies.
 */
class PlaylistTypeViewModel_PlaylistTypeViewModelFactory_Impl() : PlaylistTypeViewModel.PlaylistTypeViewModelFactory {
    override fun create(playlistType: PlaylistType2): PlaylistTypeViewModel = PlaylistTypeViewModel(playlistType)
}
