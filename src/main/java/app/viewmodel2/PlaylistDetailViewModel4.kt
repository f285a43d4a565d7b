/*
 * Holds one playlist in a MediatorLiveData and derives four button-state LiveData values from it,
 * each fed by an observer added on that playlist. Creating the view model launches a fetch of the
 * playlist's favourite status in its scope. handleFavoriteDataChanged writes a new state into the
 * held item and re-posts it, so the observers are called again. load starts a favourite update
 * unless loading is already true. The base-class members header, tracks, songs and items are
 * served by the four derived values, and getCoverImage hands image conversion to the bitmap
 * converter.
 */
package app.viewmodel2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.observer.SwitchObserver
import app.ui2.LiveDataDispatchObserver
import app.usecase.DrawableBitmapConverter
import app.usecase.FavoriteUseCase
import app.usecase.CurrentProfileUseCase
import app.repository.LiveDataObserver
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.ui.view.GridImageView
import kotlinx.coroutines.launch
import app.common.EventFactory

/**
 * プレイリスト情報を保持・管理する ViewModel.
 */
class PlaylistDetailViewModel4(
    val canEdit: Boolean,
    item: ItemPlaylist,
    val favoriteUseCase: FavoriteUseCase,
    userProfileUseCase: CurrentProfileUseCase,
    val apiErrorHandler: ApiErrorHandler,
    val imageResourceUseCase: DrawableBitmapConverter
) : PlaylistDetailBaseViewModel(canEdit, userProfileUseCase) {

    val mutableLoading = MutableLiveData<Boolean>()
    val mutablePlaylist = MediatorLiveData<ItemPlaylist>()
    val mutableFavoriteResult = EventFactory.createEmpty<Event<Pair<Boolean, ItemPlaylist>>>()

    val loading: MutableLiveData<Boolean>
        get() = mutableLoading
    val favoriteResult: MutableLiveData<Event<Pair<Boolean, ItemPlaylist>>>
        get() = mutableFavoriteResult

    /**
     * These four are assigned in init with a starting value set before their source: false for
     * follow and edit, true for unfollow and delete.
     */
    val editEnabled: MediatorLiveData<Boolean>
    val deleteEnabled: MediatorLiveData<Boolean>
    val followEnabled: MediatorLiveData<Boolean>
    val unfollowEnabled: MediatorLiveData<Boolean>
    // The binding's names: header gates the favourite buttons, tracks the owner's avatar and name,
    // songs the availability, items the own-playlist cover.
    override val header get() = unfollowEnabled
    override val tracks get() = editEnabled
    override val songs get() = deleteEnabled
    override val items get() = followEnabled

    override val playlist: MediatorLiveData<ItemPlaylist>
        get() = mutablePlaylist

    override fun isEditable(): Boolean = canEdit

    init {
        // The item is set before any source is added, so each added observer receives it once its
        // mediator becomes active.
        mutablePlaylist.value = item
        followEnabled = MediatorLiveData<Boolean>().apply {
            value = false
            addSource(
                mutablePlaylist,
                LiveDataDispatchObserver(
                    19,
                    this,
                    userProfileUseCase
                )
            )
        }
        unfollowEnabled = MediatorLiveData<Boolean>().apply {
            value = true
            addSource(
                mutablePlaylist,
                SwitchObserver(
                    14,
                    this,
                    userProfileUseCase
                )
            )
        }
        editEnabled = MediatorLiveData<Boolean>().apply {
            value = false
            addSource(
                mutablePlaylist,
                LiveDataObserver(this as MediatorLiveData<Any?>, 10)
            )
        }
        deleteEnabled = MediatorLiveData<Boolean>().apply {
            value = true
            addSource(
                mutablePlaylist,
                SourceObserver(this as MediatorLiveData<Any?>, 5)
            )
        }

        // This runs only when an item is held; the status fetch is tied to viewModelScope and is
        // cancelled when the view model is cleared.
        mutablePlaylist.value?.run {
            viewModelScope.launch {
                FavoriteStatusFetch2(this@PlaylistDetailViewModel4, this@run).fetch()
            }
        }
    }

    /** The stored favourite state of the playlist, written into it so that observers see it. */
    fun handleFavoriteDataChanged(isFavorite: Boolean) {
        // The held item is changed in place, and nothing happens when no item is held.
        mutablePlaylist.value?.isFavorite = isFavorite
        // Reassigning the same object is what notifies observers, because changing a field alone
        // does not.
        mutablePlaylist.value = mutablePlaylist.value
    }

    override fun load() {
        mutablePlaylist.value?.run {
            // Any type other than the official one counts as a favourite, so an official playlist
            // passes isFavorite = false.
            val isFavoritePlaylist = playlistType != ItemPlaylist.UserPlaylistType.OFFICIAL.type
            // A null loading value counts as not loading, so only an explicit true skips the
            // update.
            if (mutableLoading.value != true) {
                viewModelScope.launch {
                    this@PlaylistDetailViewModel4.updateFavoritePlaylistCoroutine(
                        target = this@run,
                        isFavorite = isFavoritePlaylist
                    )
                }
            }
        }
    }

    /**
     * Returns a new converter on each call; each conversion is delegated to imageResourceUseCase
     * and may give null.
     */
    override fun getCoverImage(): GridImageView.BitmapConverter {
        return object : GridImageView.BitmapConverter {
            override fun convert(drawable: Drawable): Bitmap? {
                return imageResourceUseCase.toBitmap(drawable)
            }
        }
    }

    companion object {

        /**
         * Wraps the given factory and item in a related-playlist factory, passing true for both
         * flags.
         */
        fun create(
            factory: PlaylistDetailViewModelFactory,
            item: ItemPlaylist
        ): ItemRelatedPlaylistViewModelFactory {
            return ItemRelatedPlaylistViewModelFactory(factory, true, true, item)
        }
    }

    /**
     * Lets a caller supply the hideMenu and isRelatedType flags along with the item when building
     * this view model.
     */
    interface PlaylistDetailViewModelFactory {

        fun create(
            hideMenu: Boolean,
            isRelatedType: Boolean,
            item: ItemPlaylist
        ): PlaylistDetailViewModel4
    }
}
