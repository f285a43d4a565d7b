/*
 * Abstract base for playlist detail screens. Subclasses supply load(), the playlist, the cover
 * image and the header, songs, tracks and items flags as MediatorLiveData. The base holds the
 * editable flag, one-shot event streams for remove, update and playlist actions, and an ownership
 * check against the current profile. isFollowing reads playlist.value directly, so it returns
 * false until a subclass has set a user playlist.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event
import app.common.EventFactory
import app.usecase.CurrentProfileUseCase
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.ui.view.GridImageView

abstract class PlaylistDetailBaseViewModel(
    val editable: Boolean,
    val userProfileUseCase: CurrentProfileUseCase
) : ViewModel() {
    abstract fun load()

    /**
     * Each public pair of event properties points to the same LiveData created by EventFactory.
     */
    val removeEvent: MutableLiveData<Event<ItemPlaylist>> = EventFactory.create()
    val removeEventLiveData: MutableLiveData<Event<ItemPlaylist>> = removeEvent

    val updateEvent: MutableLiveData<Event<ItemPlaylist>> = EventFactory.create()
    val updateEventLiveData: MutableLiveData<Event<ItemPlaylist>> = updateEvent

    abstract val header: MediatorLiveData<Boolean>
    abstract fun getCoverImage(): GridImageView.CoverImage
    abstract val playlist: MediatorLiveData<ItemPlaylist>

    abstract val songs: MediatorLiveData<Boolean>

    abstract val tracks: MediatorLiveData<Boolean>

    abstract val items: MediatorLiveData<Boolean>

    /**
     * By default this returns the constructor flag, and subclasses may override it.
     */
    open fun isEditable() = editable

    val playlistEvent: MutableLiveData<Event<ItemPlaylist>> = EventFactory.create()
    val playlistEventLiveData: MutableLiveData<Event<ItemPlaylist>> = playlistEvent

    // 自身のプレイリストか判定
    fun isFollowing() = (playlist.value as? ItemPlaylist.User)
        ?.takeIf { userProfileUseCase.matchesProfileId(it.profile.id) } != null
}
