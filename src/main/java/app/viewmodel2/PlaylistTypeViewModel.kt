/*
 * Holds the playlist type given at construction and republishes it as a one-shot Event on demand.
 * The type is placed in typeLiveData during init, and emitCurrentType wraps it into stateLiveData.
 * stateView refers to that same mutable object.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event

class PlaylistTypeViewModel(playlistType: PlaylistType2) : ViewModel() {

  enum class PlaylistType2 {
    RELATED_PLAYLIST,
    ARTIST_PLAYLIST,
    MUSIC,
    ALBUM,
    VIDEO,
    ARTIST,
    RELATED_USER_PLAYLIST
  }

  interface PlaylistTypeViewModelFactory {
    fun create(playlistType: PlaylistType2): PlaylistTypeViewModel
  }

  val typeLiveData: MediatorLiveData<PlaylistType2> = MediatorLiveData()

  val stateLiveData: MutableLiveData<Event<PlaylistType2>> = MutableLiveData()
  val stateView = stateLiveData

  init {
    typeLiveData.value = playlistType
  }

  fun emitCurrentType() {
    // Nothing is emitted while typeLiveData holds null.
    typeLiveData.value?.let { stateLiveData.value = Event(it) }
  }



}
