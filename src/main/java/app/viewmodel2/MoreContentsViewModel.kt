/*
 * Loads paged lists related to one album or artist and picks the list from the integer moreType.
 * Each load sets the loading flag and, on a reset, clears the matching LiveData. It then reads the
 * current item count as the offset and launches a fetch helper in viewModelScope. Most helpers
 * receive this view model and can write results back into its holders. moreType never changes, so
 * each instance fills only one of the streams.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.AlbumUseCase
import app.usecase.RepositoryPair
import app.usecase.PlaylistUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMoreContents
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.launch

class MoreContentsViewModel @AssistedInject constructor(
    val artistUseCase: RepositoryPair,
    val albumUseCase: AlbumUseCase,
    playlistUseCase: PlaylistUseCase,
    val apiErrorHandler: ApiErrorHandler,
    @Assisted val itemMoreContents: ItemMoreContents,
    @Assisted val moreType: Int
) : ViewModel() {

    @AssistedFactory
    interface MoreContentsViewModelFactory {
        fun create(itemMoreContents: ItemMoreContents, moreType: Int): MoreContentsViewModel
    }

    /**
     * Holds a Long and the items loaded so far. The value is null before the first load and
     * becomes Pair(0L, null) after a reset.
     */
    val mutableArtistMusics = MutableLiveData<Pair<Long, List<ItemMusic.Cloud>?>?>(null)
    val artistMusics: LiveData<Pair<Long, List<ItemMusic.Cloud>?>?> = mutableArtistMusics

    val mutableAlbums = MutableLiveData<Pair<Long, List<ItemAlbum.Cloud>?>?>(null)
    val albums: LiveData<Pair<Long, List<ItemAlbum.Cloud>?>?> = mutableAlbums

    /**
     * Videos carry no Long and receive no offset.
     */
    val mutableVideos = MutableLiveData<List<ItemVideo.Cloud>?>(null)
    val videos: LiveData<List<ItemVideo.Cloud>?> = mutableVideos

    val mutablePlaylists = MutableLiveData<Pair<Long, List<ItemPlaylist>?>?>(null)
    val playlists: LiveData<Pair<Long, List<ItemPlaylist>?>?> = mutablePlaylists

    val mutableLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = mutableLoading


    /**
     * The first load is always a reset. An Album paired with an unsupported moreType, or an Artist
     * paired with one, therefore throws during construction.
     */
    init {
        load(true)
    }

    /**
     * With reset true the fetch starts at offset 0. With reset false it appends, and the offset is
     * the size of the list already held. Example: with 20 playlists loaded, load(false) for code 5
     * passes offset 20.
     */
    fun load(reset: Boolean) {

        // Loading is set to true only for resets. load(false) sets it to false before its fetch
        // starts.
        mutableLoading.value = reset

        when (itemMoreContents) {
            is ItemMoreContents.Album -> {
                // Album accepts codes 5 and 7 only. Both fill the playlists stream.
                when (moreType) {

                    5 -> {
                        if (reset) {
                            mutablePlaylists.value = Pair(0L, null)
                        }
                        // A null pair or a null list gives offset 0.
                        val offset = mutablePlaylists.value?.second?.size ?: 0

                        val albumItem = itemMoreContents.itemAlbum
                        // This helper gets the album and offset but not the view model, unlike the
                        // other branches.
                        viewModelScope.launch { FetchAlbumPlaylistListCoroutine(albumItem, offset) }
                    }
                    7 -> {
                        if (reset) {
                            mutablePlaylists.value = Pair(0L, null)
                        }
                        val offset = mutablePlaylists.value?.second?.size ?: 0

                        val albumItem = itemMoreContents.itemAlbum
                        viewModelScope.launch { FetchAlbumUserPlaylistJob(this@MoreContentsViewModel, albumItem, offset).run() }
                    }


                    else -> throw IllegalArgumentException("Unknown more type $moreType")
                }

            }
            is ItemMoreContents.Artist -> {

                // Artist accepts codes 1, 2, 3, 4 and 6. Codes 4 and 6 share the playlists stream.
                when (moreType) {
                    2 -> {
                        if (reset) {
                            mutableArtistMusics.value = Pair(0L, null)
                        }
                        val offset = mutableArtistMusics.value?.second?.size ?: 0

                        val artistItem = itemMoreContents.itemArtist
                        viewModelScope.launch { MusicListFetch(this@MoreContentsViewModel, artistItem, offset).fetch() }
                    }

                    4 -> {
                        if (reset) {
                            mutablePlaylists.value = Pair(0L, null)
                        }
                        val offset = mutablePlaylists.value?.second?.size ?: 0

                        val artistItem = itemMoreContents.itemArtist
                        viewModelScope.launch { RelatedPlaylistFetchTask(this@MoreContentsViewModel, artistItem, offset).run() }
                    }

                    6 -> {
                        if (reset) {
                            mutablePlaylists.value = Pair(0L, null)
                        }
                        val offset = mutablePlaylists.value?.second?.size ?: 0

                        val artistItem = itemMoreContents.itemArtist
                        viewModelScope.launch { FetchRelatedUserPlaylistsAction(this@MoreContentsViewModel, artistItem, offset).run() }
                    }

                    // Albums are paged the same way, through their own holder.
                    1 -> {
                        if (reset) {
                            mutableAlbums.value = Pair(0L, null)
                        }
                        val offset = mutableAlbums.value?.second?.size ?: 0

                        val artistItem = itemMoreContents.itemArtist
                        viewModelScope.launch { FetchAlbumListCoroutine(this@MoreContentsViewModel, artistItem, offset)() }
                    }

                    // Neither a reset nor an offset applies here, so the videos value is left as
                    // it is when the fetch launches.
                    3 -> {
                        val artistItem = itemMoreContents.itemArtist
                        viewModelScope.launch { fetchVideoListContinuation(this@MoreContentsViewModel, artistItem) }
                    }

                    else -> throw IllegalArgumentException("Unknown more type $moreType")
                }
            }
        }
    }
}
