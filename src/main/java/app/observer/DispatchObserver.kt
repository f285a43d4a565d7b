/*
 * Routes LiveData emissions to one of eighteen update routines, chosen by the kind passed at
 * construction, so one Observer class serves screens, list adapters and MediatorLiveData
 * combiners. Each branch casts target and argument to the types its caller must supply, and casts
 * the emitted value to the type its source emits. A mismatch fails with ClassCastException on the
 * first change. Some branches push state into item view models or adapters, others compute a
 * derived value and assign it to a MediatorLiveData, and a few launch coroutines in a view model's
 * scope.
 */
package app.observer

import android.os.Bundle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.databinding.MainScreenBinding
import app.dialog.SchemeNavigator
import app.common.EventFactory
import app.net.ApiHostResolver
import app.net.StringUtils
import app.repository.ResourceProviderImpl as ResourceHelper
import app.ui.list.VideoListAdapter
import app.ui2.ArtistDetailFragment
import app.ui2.HomeFragment
import app.ui2.LoginStateChangeHandler
import app.ui2.MoreContentsFragment
import app.ui2.SearchResultFragment
import app.ui2.VideoTrackIdProvider as TrackIdProvider6
import app.ui2.VideoItemCardProvider
import app.ui2.VideoItemClickLambda
import app.ui2.VideoListFragment
import app.ui2.ArtistMusicVideoFragment as VideoPagerChildFragment
import app.ui3.FragmentProvider
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.AddMusicChildViewModel
import app.viewmodel2.AddMusicFromCloudPagerChildViewModel
import app.viewmodel2.ArtistDetailViewModel2
import app.viewmodel2.BaseArtistViewModel
import app.viewmodel2.ExoVideoPlayerViewModel
import app.viewmodel2.FavoriteVideoStateCoroutine
import app.viewmodel2.FetchHomeContinuation
import app.viewmodel2.fetchInitialUserData
import app.viewmodel2.ItemVideoViewModel2
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.MyPlaylistDetailViewModel4
import app.viewmodel2.OfflineItemArtistComparator
import app.viewmodel2.OfflinePagerViewModel
import app.viewmodel2.PagerChildPlaylistViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ArtistDetail
import jp.alvono.recmusic.model.FileInfo
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemFavorite
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.OfflineItem
import jp.alvono.recmusic.model.sortedBy
import jp.alvono.recmusic.ui.activity.MainActivity
import jp.alvono.recmusic.ui.viewmodel.FavoritePlaylistViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

// Shared observer; kind selects which screen's update runs on a change.
class DispatchObserver(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Any kind above 16, not only 17, falls through to the empty-search-text branch at the
        // end.
        when (kind) {
            0 -> {
                // Kind 0 never reads value, so any emission, including null, opens the page.
                val activity = target as MainActivity
                val mainActivity = argument as MainActivity

                // The second argument builds the thank-you page URL on the resolved web host.
                activity.openWebFragment(
                    mainActivity,
                    ApiHostResolver.buildWebUrl(
                        mainActivity,
                        "/store-play/thankyou"
                    ),
                    true
                )
                Unit
            }

            1 -> {
                val fragment = target as ArtistDetailFragment
                val activity = argument as MainActivityForPlayerViewModel
                // Kinds 1, 4 and 5 differ only in which RecyclerView they read. The emitted
                // Boolean, possibly null, becomes isDownloadable of the first video item whose
                // track ID equals the activity's lastTrackId.
                val data = value as Boolean?
                val detailAdapter = fragment.binding.videoList.adapter as? VideoListAdapter
                // A missing or differently typed adapter, or no matching item, ends the ?. chain,
                // and the emission is dropped without error.
                val videoItem = detailAdapter?.findFirstVideoByTrackId(activity.lastTrackId) as? ListItem.VideoItem
                videoItem?.viewModel?.isDownloadable?.value = data
                Unit
            }

            2 -> {
                val binding = target as MainScreenBinding
                val fragment = argument as HomeFragment
                // Rebuilds the whole download list from the emitted cloud videos. The adapter must
                // already be a VideoListAdapter or the cast throws.
                val tracks = value as List<ItemVideo.Cloud>
                val adapter = binding.downloadList.adapter as VideoListAdapter
                val items = ArrayList<ListItem>()
                for (i in tracks) {
                    // One item view model per emitted video is obtained through the fragment's
                    // ViewModel store.
                    val viewModelLazy = ViewModelLazy2(
                        ItemVideoViewModel2::class,
                        TrackIdProvider6(i),
                        ViewModelStoreProducer(FragmentProvider(fragment)),
                        VideoItemCardProvider(fragment, i),
                    )
                    val viewModel = viewModelLazy.value
                    // Selection and playback state are copied once at build time. For example, a
                    // card whose trackId equals the player's current ID starts selected. Later
                    // player changes are not applied by this branch.
                    viewModel.isSelected.value =
                        viewModel.video.value?.trackId == fragment.playerViewModel.currentTrackId.value
                    viewModel.playbackState.value = fragment.playerViewModel.playbackState.value
                    // Click events are observed with the view lifecycle owner, so the observation
                    // ends when the fragment's view is destroyed.
                    EventFactory.observeEvent(
                        viewModelLazy.value.videoEventExposed,
                        fragment.viewLifecycleOwner,
                        VideoItemClickLambda(fragment, fragment)
                    )
                    items.add(
                        ListItem.VideoCardItem(
                            i,
                            viewModelLazy.value,
                            fragment.viewLifecycleOwner
                        )
                    )
                }
                // toList hands the adapter a separate read-only list rather than the ArrayList
                // that was filled.
                adapter.submitItems(items.toList())
                Unit
            }

            3 -> {
                val fragment = target as HomeFragment
                val homeFragment = argument as HomeFragment
                val loginState = value as Boolean
                // The stored login state, or the emitted one when nothing is stored, is compared
                // with the emitted state. For example, stored true and emitted false reloads home
                // data, while a null stored state never does.
                if (fragment.homeViewModel.loginState.value ?: loginState != loginState) {
                    val viewModel = fragment.homeViewModel
                    val handler = LoginStateChangeHandler(homeFragment)
                    // loading is set before both launches. The home fetch runs in the view model
                    // scope and the initial user data fetch runs on Dispatchers.IO, each
                    // independently of the other.
                    viewModel.loading.value = true
                    viewModel.viewModelScope.launch { FetchHomeContinuation().also { it.viewModel = viewModel; it.onComplete = handler }() }
                    val userDataViewModel = fragment.homeViewModel
                    userDataViewModel.viewModelScope.launch(Dispatchers.IO) { userDataViewModel.fetchInitialUserData() }
                    Unit
                } else {
                    // When the state is unchanged, the player side is told through a custom media
                    // session action carrying an empty Bundle.
                    homeFragment.playerViewModel.mediaSessionConnection.transportControls.sendCustomAction(
                        "loginStateChange",
                        Bundle()
                    )
                    Unit
                }
                Unit
            }

            4 -> {
                val fragment = target as VideoListFragment
                val activity = argument as MainActivityForPlayerViewModel
                val data = value as Boolean?
                val detailAdapter = fragment.binding.recyclerView.adapter as? VideoListAdapter
                val videoItem = detailAdapter?.findFirstVideoByTrackId(activity.lastTrackId) as? ListItem.VideoItem
                videoItem?.viewModel?.isDownloadable?.value = data
                Unit
            }

            5 -> {
                val fragment = target as MoreContentsFragment
                val activity = argument as MainActivityForPlayerViewModel
                val data = value as Boolean?
                val detailAdapter = fragment.binding.recyclerView.adapter as? VideoListAdapter
                val videoItem = detailAdapter?.findFirstVideoByTrackId(activity.lastTrackId) as? ListItem.VideoItem
                videoItem?.viewModel?.isDownloadable?.value = data
                Unit
            }

            6 -> {
                val fragment = target as VideoPagerChildFragment
                val activity = argument as MainActivityForPlayerViewModel
                val trackId = value as Long?
                val detailAdapter = fragment.binding.fastScrollRecyclerView.adapter as? VideoListAdapter
                val videoItem = detailAdapter?.findFirstVideoByTrackId(activity.lastTrackId) as? ListItem.VideoItem
                // The item is found by lastTrackId, but isFavorite becomes true only when its own
                // trackId equals the emitted one. A null emission marks it favorite only when the
                // item's data or track ID is also null.
                videoItem?.viewModel?.isFavorite?.value = videoItem?.viewModel?.itemVideoData?.value?.trackId == trackId
                Unit
            }

            7 -> {
                val fragment = target as SearchResultFragment
                val searchFragment = argument as SearchResultFragment
                // Null or empty keywords are ignored, and the contents stay as they were.
                val keyword = value as String?
                if (!keyword.isNullOrEmpty()) {
                    fragment.showContents()
                    val model = searchFragment.playlistViewModel
                    // getAndSet stores the new keyword and returns the previous one. Repeating the
                    // same keyword only sets loading, while a new keyword starts search(keyword,
                    // false).
                    if (keyword == model.lastQuery.getAndSet(keyword)) {
                        model.loading.value = true
                    } else {
                        model.search(keyword, false)
                    }
                }
                Unit
            }

            8 -> {
                val fromCloudPagerChildViewModel = target as MediatorLiveData<Any?>
                val favoriteItems = argument as AddMusicFromCloudPagerChildViewModel
                // Each cloud item is marked selected when any favorite shares its trackId. Both
                // the cloud item list and the emitted list must be non-null here, since !! throws
                // otherwise.
                val favorites = value as List<ItemMusic.Cloud>?
                fromCloudPagerChildViewModel.value = favoriteItems.cloudItems.value!!.map { ItemMusic ->
                    favoriteItems.SelectableMusic(
                        selected = favorites!!.any { it.trackId == ItemMusic.trackId },
                        itemMusic = ItemMusic
                    )
                }
                Unit
            }

            9 -> {
                val addMusicChildViewModel = target as MediatorLiveData<Any?>
                val favoriteItems = argument as AddMusicChildViewModel
                val favorites = value as List<ItemMusic>?
                addMusicChildViewModel.value = favoriteItems.libraryItems.value!!.map { ListItem ->
                    AddMusicChildViewModel.SelectableItem(
                        selected = favorites!!.any {
                            // Matching never crosses kinds. Cloud items compare trackId, local
                            // items compare msMediaId, and a cloud item never matches a local
                            // favorite.
                            ListItem is ItemMusic.Cloud && it is ItemMusic.Cloud && ListItem.trackId == it.trackId || ListItem is ItemMusic.Local && it is ItemMusic.Local && ListItem.msMediaId == it.msMediaId
                        },
                        item = ListItem
                    )
                }
                Unit
            }

            10 -> {
                val viewModel = target as ArtistDetailViewModel2
                val liveData = argument as MediatorLiveData<Any?>
                val data = value as ArtistDetail
                // The next-page ID is saved first, so any observer reacting synchronously to the
                // published pair already sees the new offset.
                viewModel.userPlaylistOffset = data.relatedUserPlaylistsNextId
                liveData.value = Pair(
                    data.relatedUserPlaylistsCount,
                    data.relatedUserPlaylists,
                )
                Unit
            }

            11 -> {
                val viewModel = target as ExoVideoPlayerViewModel
                val liveData = argument as MediatorLiveData<Any?>
                val data = value as ItemVideo?
                viewModel.isLoading?.let { liveData.removeSource(it) }
                // Only cloud videos start a favorite-state lookup. Local or null videos leave the
                // mediator's current value unchanged.
                if (data is ItemVideo.Cloud) {
                    viewModel.viewModelScope.launch { FavoriteVideoStateCoroutine(viewModel, liveData as MediatorLiveData<Boolean>, data).run() }
                }
                Unit
            }

            12 -> {
                val liveData = target as MediatorLiveData<List<ItemFavorite>?>
                val viewModel = argument as FavoritePlaylistViewModel
                val data = value as List<ItemPlaylist>?
                val order = viewModel.sortOrderLiveData.value
                // With no sort order yet, the mediator is set to null instead of an unsorted list.
                liveData.value = order?.let {
                    // Each playlist keeps its original position as index and gets a sort key
                    // derived from its name. The emitted list must be non-null once an order
                    // exists.
                    data!!.mapIndexed { index, itemPlaylist ->
                        ItemFavorite.Playlist(
                            itemPlaylist,
                            StringUtils.toSortKey(itemPlaylist.playlistName, 1),
                            index,
                        )
                    }.sortedBy(order)
                }
                Unit
            }

            13 -> {
                val myPlaylistDetailViewModel4 = target as MediatorLiveData<Any?>
                val favoriteItems = argument as MyPlaylistDetailViewModel4
                // The detail is read from the view model and the emitted value is ignored, so any
                // source change recomputes the flag.
                val playlistDetail = favoriteItems.playlistDetail.value
                // true only when every cloud track has both a high and a normal play time
                myPlaylistDetailViewModel4.value = if (playlistDetail != null) {
                    // all over an empty list is true, so a playlist with no cloud tracks yields
                    // true. Any cloud track with a zero time in either field yields false.
                    playlistDetail.musics.filterIsInstance<ItemMusic.Cloud>()
                        .all { it.playTimeHigh > 0L && it.playTimeNormal > 0L }
                } else {
                    false
                }
                Unit
            }

            14 -> {
                val itemMusicViewModel2 = target as MediatorLiveData<Any?>
                val fromCloudPagerChildViewModel = argument as ItemMusicViewModel2
                val favoriteItems = value as FileInfo.Music
                // the first play type uses the normal play time, the second the high one
                itemMusicViewModel2.value = when (fromCloudPagerChildViewModel.musicUseCase.getQuality().ordinal) {
                    0 -> favoriteItems.playTimeNormal
                    1 -> favoriteItems.playTimeHigh
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            15 -> {
                val pagerViewModel = target as OfflinePagerViewModel
                val liveData = argument as MediatorLiveData<Any?>
                val sources = value as List<ItemAlbum>
                // Missing music or video lists count as empty, so the album emission alone can
                // produce a result.
                val musics =
                    pagerViewModel.musicItems.value ?: emptyList()
                val videos = pagerViewModel.videoItems.value ?: emptyList()
                // Music, videos and albums are merged, ordered by the artist comparator, and
                // reduced to the first item per artist name. The mediator then receives only those
                // names as strings. For example, two tracks and one album by the same artist yield
                // a single name.
                liveData.value = listOf(
                    musics,
                    videos,
                    sources.map(OfflineItem.Album.Companion::toOfflineItemAlbum),
                ).flatten().sortedWith(OfflineItemArtistComparator()).distinctBy {
                        // one entry per artist name
                        val details = it as? OfflineItem.Music
                        val itemVideo = it as? OfflineItem.Video
                        val video = it as? OfflineItem.Album
                        when {
                            details != null -> details.itemMusic.artistName
                            itemVideo != null -> itemVideo.itemVideo.artistName
                            video != null -> video.itemAlbum.artistName
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }.map {
                        when (it) {
                            is OfflineItem.Music -> it.itemMusic.artistName
                            is OfflineItem.Video -> it.itemVideo.artistName
                            is OfflineItem.Album -> it.itemAlbum.artistName
                        }
                    }

                Unit
            }

            16 -> {
                val baseArtistViewModel = target as BaseArtistViewModel<ItemArtist>
                // Filtering runs only while searchQuery holds a value. A null query leaves the
                // previous filtered list in place, and otherwise the emitted list must be
                // non-null.
                val liveData = argument as MediatorLiveData<Any?>
                val data = value as List<ItemArtist>?
                baseArtistViewModel.searchQuery.value?.let { query ->
                    liveData.value = baseArtistViewModel.filterArtists(query, data!!)
                }
                Unit
            }

            else -> {
                // Produces the empty-state message: the category title or a blank string before
                // loading or without a query, and the search-empty text after a search with no
                // results.
                val viewModel = target as PagerChildPlaylistViewModel<*>
                val liveData = argument as MediatorLiveData<String>
                val data = value as List<ItemFavorite.Playlist>?
                liveData.value = when {
                    // Before loading, and when no query is set, the category title shows only if
                    // the playlists are null or empty. Otherwise the text is blank.
                    !viewModel.hasLoaded -> if (viewModel.playlists.value.isNullOrEmpty()) viewModel.getCategoryTitle() else ""
                    viewModel.searchQuery.value.isNullOrEmpty() -> if (viewModel.playlists.value.isNullOrEmpty()) viewModel.getCategoryTitle() else ""
                    else -> {
                        // With a query, the emitted filtered list decides. An empty list gives the
                        // search-empty string, and any result gives a blank string.
                        val text = ResourceHelper.getString(viewModel.repository, R.string.search_result_empty)
                        if (data!!.isEmpty()) text else ""
                    }
                }
                Unit
            }
        }
    }

}
