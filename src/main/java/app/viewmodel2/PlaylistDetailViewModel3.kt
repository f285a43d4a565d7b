/*
 * Holds the shown ItemPlaylist in a MediatorLiveData and derives several Boolean LiveData fields
 * from it, each recomputed by its observer whenever the playlist is set. Construction launches
 * fetchFavoriteStatusCoroutine for the initial item. load() then toggles the favourite through
 * FavoriteUseCase and, on success, flips isFavorite on the same object and sets it again so every
 * derived field re-runs. mutableLoading blocks a second toggle while one runs, and HTTP errors go
 * to ApiErrorHandler.
 */
package app.viewmodel2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.common.EventFactory
import app.repository.MediatorDetailObserver
import app.repository.MediatorSourceObserver
import app.result.Result
import app.ui2.LiveDataDispatchObserver
import app.ui2.SwitchObserver2
import app.repository.LiveDataObserver
import app.usecase.DrawableBitmapConverter
import app.usecase.FavoriteUseCase
import app.usecase.CurrentProfileUseCase
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.ui.view.GridImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlaylistDetailViewModel3(
    private val canEdit: Boolean,
    val showHeader: Boolean,
    val isOfficial: Boolean,
    item: ItemPlaylist,
    val favoriteUseCase: FavoriteUseCase,
    userProfileUseCase: CurrentProfileUseCase,
    val apiErrorHandler: ApiErrorHandler,
    private val imageResourceUseCase: DrawableBitmapConverter,
) : PlaylistDetailBaseViewModel(canEdit, userProfileUseCase) {

    /**
     * Has no value until the first toggle. It is true from the start of favoriteUpdateCoroutine
     * until that coroutine finishes.
     */
    val mutableLoading: MutableLiveData<Boolean>
    val loading: LiveData<Boolean>
        get() = mutableLoading

    private val mutablePlaylist: MediatorLiveData<ItemPlaylist>
    override val playlist: MediatorLiveData<ItemPlaylist>
        get() = mutablePlaylist

    /**
     * Carries the editable flag and playlist of a failed toggle, posted from the API error
     * callback.
     */
    val mutableEvent: MutableLiveData<Event<Pair<Boolean, ItemPlaylist>>>
    val event: LiveData<Event<Pair<Boolean, ItemPlaylist>>>
        get() = mutableEvent

    private val mutableFavorite: MediatorLiveData<Boolean>
    override val items: MediatorLiveData<Boolean>
        get() = mutableFavorite

    private val mutableFavoriteDisplay: MediatorLiveData<Boolean>
    override val header: MediatorLiveData<Boolean>
        get() = mutableFavoriteDisplay

    private val mutableSong: MediatorLiveData<Boolean>
    override val tracks: MediatorLiveData<Boolean>
        get() = mutableSong

    private val mutableSongs: MediatorLiveData<Boolean>
    override val songs: MediatorLiveData<Boolean>
        get() = mutableSongs

    private val mutableCover: MediatorLiveData<Boolean>
    val cover: LiveData<Boolean>
        get() = mutableCover

    init {
        mutableLoading = MutableLiveData()
        // Must be set before the mediators below, since each one reads playlist to add it as a
        // source.
        mutablePlaylist = MediatorLiveData<ItemPlaylist>().apply { value = item }
        mutableEvent = EventFactory.createEventLiveData()

        mutableFavorite = MediatorLiveData<Boolean>().also {
            it.value = false
            // The own-playlist flag starts false and is recomputed whenever the playlist changes.
            it.addSource(playlist, LiveDataDispatchObserver(19, it, userProfileUseCase))
        }
        mutableFavoriteDisplay = MediatorLiveData<Boolean>().also {
            it.value = true
            it.addSource(playlist, SwitchObserver2(11, it, userProfileUseCase))
        }
        mutableSong = MediatorLiveData<Boolean>().also {
            it.value = false
            it.addSource(playlist, LiveDataObserver(it as MediatorLiveData<Any?>, 10))
        }
        mutableSongs = MediatorLiveData<Boolean>().also {
            it.value = true
            it.addSource(playlist, MediatorSourceObserver(it,4))
        }
        // Has no initial value, so cover stays null until MediatorDetailObserver first writes it.
        mutableCover = MediatorLiveData<Boolean>().apply {
            addSource(playlist, MediatorDetailObserver(this,6))
        }

        // Follows the stored favourite state of the initial item right away, as the twin
        // PlaylistDetailViewModel4 does; a non-official playlist is looked up as a user playlist.
        playlist.value?.run {
            // Any type other than official counts as editable, so a user playlist gives true and
            // an official one gives false.
            val isEditablePlaylist = playlistType != ItemPlaylist.UserPlaylistType.OFFICIAL.type
            this@PlaylistDetailViewModel3.viewModelScope.launch {
                fetchFavoriteStatusCoroutine(
                    this@run,
                    this@PlaylistDetailViewModel3,
                    isEditablePlaylist,
                )
            }
        }

    }

    /**
     * Toggles the favourite on the server, then flips isFavorite in place on the same object and
     * sets it again. LiveData dispatches even for the same instance, so the derived fields re-run.
     */
    private suspend fun PlaylistDetailViewModel3.favoriteUpdateCoroutine(
        playlist: ItemPlaylist,
        isEditable: Boolean,
    ) {
        mutableLoading.value = true
        when (val result = withContext(Dispatchers.IO) {
            // The user-playlist endpoint needs both the editable flag and a User instance. An
            // editable playlist of another class uses updateFavoritePlaylist.
            if (isEditable && playlist is ItemPlaylist.User) favoriteUseCase.updateFavoriteUserPlaylist(playlist)
            else favoriteUseCase.updateFavoritePlaylist(playlist)
        }) {
            is Result.Success -> mutablePlaylist.value = playlist.also { playlist1: ItemPlaylist ->
                playlist1.isFavorite = !playlist1.isFavorite
            }
            is Result.Failure -> {
                // Non-HTTP failures leave the playlist unchanged and show nothing.
                if (result.exception is HttpResponseException)
                    apiErrorHandler.requestShowApiError(result.exception.errorCode, {
                        mutableEvent.value = Event(isEditable to playlist)
                    })
            }
        }
        // Cleared on both outcomes so load() can start another toggle.
        mutableLoading.value = false
    }

    /**
     * Comes from the constructor flag, not from the playlist's type.
     */
    override fun isEditable(): Boolean = canEdit

    override fun load() {
        mutablePlaylist.value?.run {
            val isEditablePlaylist = playlistType != ItemPlaylist.UserPlaylistType.OFFICIAL.type
            // A missing value counts as not loading. Because viewModelScope starts on the main
            // dispatcher, loading is set true before the first suspension, so a quick second call
            // is ignored.
            val isLoading = loading.value ?: false
            if (!isLoading) {
                this@PlaylistDetailViewModel3.viewModelScope.launch {
                    this@PlaylistDetailViewModel3.favoriteUpdateCoroutine(playlist = this@run,
                        isEditable = isEditablePlaylist
                    )
                }
            }
        }
    }

    /**
     * Each conversion is delegated to DrawableBitmapConverter.toBitmap at call time.
     */
    override fun getCoverImage(): GridImageView.BitmapConverter = object : GridImageView.BitmapConverter {
            override fun convert(drawable: Drawable?): Bitmap? =
                imageResourceUseCase.toBitmap(drawable)
        }

    interface PlaylistViewModelFactory {
        fun create(canEdit: Boolean, showHeader: Boolean, isOfficial: Boolean, item: ItemPlaylist): PlaylistDetailViewModel3
    }

    companion object {
        /**
         * The defaults give an editable, headerless, non-official view model. The arguments and
         * factory are passed on to ItemPlaylistViewModelFactory.
         */
        fun createViewModel(
            factory: PlaylistViewModelFactory,
            canEdit: Boolean = true,
            showHeader: Boolean = false,
            isOfficial: Boolean = false,
            item: ItemPlaylist,
        ) = ItemPlaylistViewModelFactory(factory,canEdit,showHeader,isOfficial,item)
    }
}
