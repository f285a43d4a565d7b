/*
 * Routes each LiveData emission to one of many screen-specific reactions, chosen by the integer
 * caseId fixed when the observer is built. onChanged casts target to the screen type its branch
 * expects and casts data to that branch's payload type. It then updates list adapters, toolbar
 * view models, swipe-refresh state, player state or search coroutines on that screen. Many list
 * branches wrap each item in a per-item view model obtained through ViewModelLazy2 and subscribe
 * that model's result streams to handlers bound to the fragment's view lifecycle. The observer
 * keeps no state besides target and caseId, so the caller must pair each caseId with the matching
 * target type and payload, or the casts throw on the first emission.
 */
package app.observer

import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.databinding.SearchHistoryBinding
import app.event.Event
import app.livedata.observeEvent as observeWith
import app.player.ExoVideoEventListener
import app.ui.list.AlbumAdapter as AlbumListAdapter
import app.ui.list.ListMenuAdapter
import app.ui.list.MusicListAdapter
import app.ui.list.PlaylistAdapter as PlaylistListAdapter
import app.ui.list.SearchItemHistoryAdapter as SearchHistoryAdapter
import app.ui.list.VideoListAdapter
import app.ui2.ActivityCallback
import app.ui2.ActivityDialogLauncher
import app.ui2.ActivityObserver
import app.ui2.ActivityRequireObserver
import app.ui2.AddCloudMusicAction
import app.ui2.AddMusicFragment
import app.ui2.AddMusicItemHandler
import app.ui2.AlbumDetailOfflineFragment
import app.ui2.AlbumListFragment
import app.ui2.AlbumPagerChildFragment
import app.ui2.ArtistDetailFragment
import app.ui2.CloudAddToPlayingListHandler
import app.ui2.MusicItemProvider as CloudItemFactoryProvider
import app.ui2.CloudMusicAnalyticsHandler
import app.ui2.CloudMusicCacheDeleteFragment
import app.ui2.CloudPlayHandler
import app.ui2.CloudTrackIdProvider2
import app.ui2.CloudTrackIdProvider7
import app.ui2.CloudTrackIdSupplier
import app.ui2.CloudVideoCacheDeleteFragment
import app.ui2.CloudVideoItemProvider2
import app.ui2.FavoriteAlbumFragment
import app.ui2.FavoriteMusicFragment
import app.ui2.FavoritePlaylistFragment
import app.ui2.HistoryVideoAddHandler
import app.ui2.HomeVideoLogger
import app.ui2.HomeVideoTrackingLambda
import app.ui2.LocalMediaIdLambda
import app.ui2.LocalMusicAddHandler
import app.ui2.LocalMusicItemFactory
import app.ui2.MusicAssistedLambda
import app.ui2.SelectableMusicFactoryProvider
import app.ui2.MusicItemProvider
import app.ui2.MusicPagerChildFragment
import app.ui2.MusicSearchSelectHandler
import app.ui2.NewsPopupFragment
import app.ui2.OfflineChildMusicFragment
import app.ui2.OfflineMusicAdder
import app.ui2.OfflineMusicAnalyticsHandler
import app.ui2.OtherContractFragment
import app.ui2.OtherInformationFragment
import app.ui2.PagerChildMusicFragment2
import app.ui2.PagerChildVideoFragment
import app.ui2.HistoryHost as PlaybackHistoryMusicFragment
import app.ui2.PlaybackHistoryVideoFragment
import app.ui2.PlaybackHistoryVideoFragment2
import app.ui2.PlaylistListFragment
import app.ui2.AllTabFragment as SearchResultAllFragment
import app.ui2.SearchResultFragment3
import app.ui2.SearchResultFragment4
import app.ui2.SearchResultPlayHandler
import app.ui2.SearchResultTieupFragment
import app.ui2.SearchResultVideoFragment
import app.ui2.ShowActivityAction
import app.ui2.TrackIdProvider2
import app.ui2.TrackIdString
import app.ui2.VideoTrackIdProvider as TrackIdStringProvider
import app.ui2.VideoCloudAnalyticsAction
import app.ui2.VideoCloudItemHandler
import app.ui2.VideoCloudPlayAction
import app.ui2.VideoDetailHandler
import app.ui2.VideoHistoryLambda
import app.ui2.VideoItemFactory
import app.ui2.VideoItemProvider2
import app.ui2.VideoListFragment
import app.ui2.VideoOpener
import app.ui2.ArtistMusicVideoFragment as VideoPagerChildFragment
import app.ui2.VideoPlayerFragment
import app.ui3.FragmentProvider
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.AddMusicFromCloudPagerChildViewModel
import app.viewmodel2.ItemAddMusicViewModel
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemVideoViewModel
import app.viewmodel2.LocalMusicViewModel
import app.viewmodel2.MainViewModel
import app.viewmodel2.AddMusicSearchViewModel as MusicSelection
import app.viewmodel2.OfflinePagerChildVideoListViewModel
import app.viewmodel2.PlaylistTypeViewModel
import app.viewmodel2.searchEmptyCoroutine
import app.viewmodel2.SearchFreewordAsync
import app.viewmodel2.searchMusicListCoroutine
import app.viewmodel2.TitleInputViewModel
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.SearchItemHistory
import jp.alvono.recmusic.model.SortOrder
import jp.alvono.recmusic.ui.activity.MainActivity
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryPagerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel
import kotlinx.coroutines.launch

/**
 * Observer shared by several screens; [caseId] selects which screen's handler runs for [target].
 */
class ChangeDispatcher(
    val target: Any,
    val caseId: Int,
) : Observer<Any?> {
    /**
     * Every branch ends in return, so exactly one reaction runs per emission. Branches treat a
     * null payload differently: some skip the work through a safe call or null check, while others
     * assert with !! and throw.
     */
    override fun onChanged(data: Any?) {
        when (caseId) {
            0 -> {
                target as MainActivity
                // A null Uri logs nothing. A non-null one always logs the widget transition event,
                // even when it lacks query parameters.
                val uri = data as Uri?
                val analyticsLogger = target.analyticsLogger
                if (uri != null) {
                    // The screen id comes from a fixed screen name. The widget size is read from
                    // the "wds" query parameter, and the elvis fallback is passed when that
                    // parameter is absent, so the event is still sent.
                    analyticsLogger.logEvent2(
                        UiEvent.WIDGET_TRANSITION_TO_FAVORITE_MUSIC,
                        BundleKey.screenId,
                        ScreenNames.getScreenId("\u30e9\u30a4\u30d6\u30e9\u30ea_\u304a\u6c17\u306b\u5165\u308a_\u697d\u66f2"),
                        BundleKey.widgetSize,
                        uri.getQueryParameter("wds") ?: ""
                    )
                }
                return
            }
            1 -> {
                // A null query is ignored entirely: the stored query stays as it was and no search
                // job is started or cancelled.
                target as PagerChildMusicFragment2
                val queryText = data as String?
                queryText?.let { queryLiveString ->
                    (target.musicViewModel as AddMusicFromCloudPagerChildViewModel).run {
                        // postValue hands the text to the main thread later, while the search job
                        // below is launched immediately. An observer of query may therefore see
                        // the new text after the search has begun.
                        query.postValue(queryLiveString)
                        // The previous job is cancelled before the new one is assigned, so a
                        // slower search for an older query cannot keep running next to the new
                        // one.
                        loadJob?.cancel(null)
                        // An empty query runs the empty-state search, and any other text runs the
                        // list search with that text. For example, "" goes to
                        // searchEmptyCoroutine, and "ab" goes to searchMusicListCoroutine("ab").
                        loadJob = if (queryLiveString.isEmpty()) {
                            viewModelScope.launch { searchEmptyCoroutine() }
                        } else {
                            viewModelScope.launch { searchMusicListCoroutine(queryLiveString) }
                        }
                    }
                }
                return
            }
            2 -> {
                target as MusicPagerChildFragment
                // The list must be non-null, because it is dereferenced with !! below. Every
                // selectable item must also wrap an ItemMusic.Cloud, or the cast inside the map
                // throws.
                val list = data as List<MusicSelection.SelectableMusicItem>?
                (target.binding22.recyclerView.adapter as MusicListAdapter).also { musicListAdapter ->
                    musicListAdapter.submitContents(ArrayList(list!!.map { selectableItem ->
                        val cloud = selectableItem.music as ItemMusic.Cloud
                        // The per-item view model is described by its class, a supplier built from
                        // the cloud item, a store producer for this fragment and a factory
                        // provider that also receives the selectable item. The code reads .value
                        // several times for the same item.
                        val viewModelLazy = ViewModelLazy2(
                            ItemAddMusicViewModel::class,
                            TrackIdString(cloud),
                            ViewModelStoreProducer(FragmentProvider(target)),
                            SelectableMusicFactoryProvider(target, cloud, selectableItem)
                        )
                        viewModelLazy.value.apply {
                            // Both add and delete results are observed with the fragment's
                            // viewLifecycleOwner, not the fragment itself, so the subscriptions
                            // follow the view's lifetime.
                            addResult.observeWith(target.viewLifecycleOwner, AddCloudMusicAction(target))
                            deleteResult.observeWith(target.viewLifecycleOwner, AddMusicItemHandler(target))
                        }
                        // The list item is identified by the cloud track id rendered as a string.
                        // For example, track 42 becomes "42".
                        val trackId = cloud.trackId.toString()
                        ListItem.AddMusicItem(trackId, viewModelLazy.value)
                    }))
                }
                return
            }
            3 -> {
                // The list must be non-null. The toolbar's right word is shown only when the list
                // has at least one element, so a list of 3 shows it and an empty list hides it.
                target as AddMusicFragment
                val list = data as List<Any?>?
                (target.toolbarViewModel as TitleInputViewModel).run {
                    setRightWordVisible(!list!!.isEmpty())
                }
                return
            }
            4 -> {
                target as ArtistDetailFragment
                // The payload must be non-null. first is the number passed to the summary header,
                // and second holds the cloud videos shown below it.
                val pair = data as Pair<Int, List<ItemVideo.Cloud>>?
                (target.binding.videoList.adapter as VideoListAdapter).also { adapter ->
                    pair!!.let { pair ->
                        val header = pair.first
                        val list = pair.second
                        // The header labels are shown only for a non-empty list. An empty list
                        // clears them along with the contents.
                        if (list.isNotEmpty()) {
                            // The "more" flag on the header label is true only while the detail
                            // view model's videoCloudOffset is above zero. For example, an offset
                            // of 20 gives true and 0 gives false.
                            adapter.updateHeaders(listOf(
                                ListItem.HeaderLabelWithMoreItem(
                                    target.getString(R.string.artist_music_video),
                                    target.artistDetailViewModel.videoCloudOffset > 0L,
                                    target.createHeaderLabel(PlaylistTypeViewModel.PlaylistType2.VIDEO)
                                ),
                                ListItem.HeaderSummaryNumberItem(header)
                            ))
                        } else {
                            adapter.updateHeaders(emptyList())
                        }
                        // Contents are always submitted after the headers, including an empty
                        // list, so an empty payload also clears earlier rows.
                        adapter.submitContents(ArrayList(list.map { item ->
                            val viewModelLazy = ViewModelLazy2(
                                ItemVideoViewModel::class,
                                CloudTrackIdSupplier(item),
                                ViewModelStoreProducer(FragmentProvider(target)),
                                CloudVideoItemProvider2(target, item)
                            )
                            // isFavorite is set true when the item's track id equals the player's
                            // current track id. isDownloadable copies the player's isPreparing
                            // value, which may be null.
                            viewModelLazy.value.also { itemViewModel ->
                                itemViewModel.isFavorite.value = itemViewModel.itemVideoData.value?.trackId == target.playerViewModel.currentTrackId.value
                                itemViewModel.isDownloadable.value = target.playerViewModel.isPreparing.value
                            }
                            // Each of the four result streams on the item view model gets its own
                            // handler built around this fragment, and all four are bound to the
                            // view lifecycle.
                            viewModelLazy.value.also { itemViewModel ->
                                itemViewModel.favoriteResultData.observeWith(target.viewLifecycleOwner, VideoCloudPlayAction(target, target))
                                itemViewModel.deleteResultData.observeWith(target.viewLifecycleOwner, VideoCloudItemHandler(target, target))
                                itemViewModel.toggleFavoriteResultData.observeWith(target.viewLifecycleOwner, VideoDetailHandler(target))
                                itemViewModel.shareResultData.observeWith(target.viewLifecycleOwner, ActivityDialogLauncher(itemViewModel, target))
                            }
                            // New-arrival badges follow the item, and the artist name is always
                            // hidden on the artist screen.
                            ListItem.VideoItem(viewModelLazy.value, target.viewLifecycleOwner, isNewArrival = item.isNewArrival, showArtistName = false)
                        }))
                    }
                }
                return
            }
            5 -> {
                // The music cache delete screen's toolbar word follows its selection the same way.
                if (target is CloudMusicCacheDeleteFragment) {
                    // The music cache screen is handled here and returns early. Any other target
                    // must be CloudVideoCacheDeleteFragment, or the cast below throws. A null
                    // payload throws in either path.
                    target.toolbarViewModel.setRightWordVisible((data as Boolean?)!!)
                    return
                }
                target as CloudVideoCacheDeleteFragment
                val rightWordVisible = data as Boolean?
                (target.toolbarViewModel as TitleInputViewModel).run {
                    setRightWordVisible(rightWordVisible!!)
                }
                return
            }
            6 -> {
                // Same footer rule as the other margin branches. true submits a single mini-player
                // margin footer, and false submits an empty footer list, which removes that
                // margin.
                target as OtherContractFragment
                val showMargin = data as Boolean?
                val listAdapter = target.binding.list.adapter as? ListMenuAdapter
                // If the adapter is missing or not a ListMenuAdapter, the safe call skips
                // submitFooters and its argument is never evaluated. In that case even a null
                // showMargin does not throw.
                listAdapter?.submitFooters(ArrayList(if (showMargin!!) mutableListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem()) else mutableListOf()))
                return
            }
            7 -> {
                // Same footer rule as case 6, applied to the history video list's
                // VideoListAdapter.
                target as PlaybackHistoryVideoFragment
                val showMargin = data as Boolean?
                val listAdapter = target.binding.recyclerView.adapter as? VideoListAdapter
                listAdapter?.submitFooters(ArrayList(if (showMargin!!) mutableListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem()) else mutableListOf()))
                return
            }
            8 -> {
                target as VideoPlayerFragment
                val item = data as ItemVideo?
                val vpvm = target.videoPlayerViewModel
                // When the system settings check is not ready, dialog 504 is requested and nothing
                // below runs. The player state and track ids stay untouched.
                val b0 = vpvm.systemSettingUseCase.isReady()
                var mShouldPlay = b0
                if (!b0) {
                    mShouldPlay = false
                    vpvm.showDialog(504)
                }
                if (mShouldPlay) {
                    val mainViewModel = target.mainViewModel
                    // A recorded previous track makes currentTrackId drop to -1 before the new id
                    // is set, so its observers see -1 and then the new id. When lastTrackId is
                    // already -1, no reset happens.
                    if (mainViewModel.lastTrackId != -1L) {
                        mainViewModel.currentTrackId.value = -1L
                    }
                    // Cloud videos are tracked by trackId and local ones by msMediaId. A null item
                    // or any other subtype leaves lastTrackId unchanged. For example, with
                    // lastTrackId 5 and a null item, currentTrackId ends at -1 and lastTrackId
                    // stays 5.
                    when (item) {
                        is ItemVideo.Cloud -> {
                            mainViewModel.lastTrackId = item.trackId
                            mainViewModel.currentTrackId.value = item.trackId
                        }
                        is ItemVideo.Local -> {
                            mainViewModel.lastTrackId = item.msMediaId
                            mainViewModel.currentTrackId.value = item.msMediaId
                        }
                        else -> {}
                    }
                    // Only an explicit false rebuilds the player here. true and null both take the
                    // else path to playVideo.
                    if (target.videoPlayerViewModel.canPlayNext.value == false) {
                        val exoPlayer = target.exoPlayerView
                        // Both paths below assert that the item is non-null, so a null item throws
                        // once playback is allowed.
                        val itemVideo = item!!
                        val quality = target.videoPlayerViewModel.getQualityPreference()
                        // A cloud video that is not downloaded gets a pending playback-position
                        // listener carrying the current quality preference. The listener is added
                        // before the player is rebuilt. Local and downloaded videos skip this
                        // step.
                        if (itemVideo is ItemVideo.Cloud && !itemVideo.isDownloaded) {
                            exoPlayer.videoEventBehavior.playbackPositionUpdate.pendingListeners.add(ExoVideoEventListener(exoPlayer, quality))
                        }
                        // The old player is destroyed before the new one is created for this item.
                        // The view is then pointed at the player property as it stands after
                        // createPlayer.
                        exoPlayer.videoComponent.apply {
                            destroyPlayer()
                            createPlayer(itemVideo)
                            playerView.setPlayer(player)
                        }
                    } else {
                        target.playVideo(item!!)
                    }
                }
                return
            }
            9 -> {
                target as FavoriteAlbumFragment
                // The sort order is stored on the adapter first. Ordinals 3 and 4 show the index
                // bar with padding, and null or any other ordinal hides it. updateIndexBar then
                // runs with the new order and visibility.
                val sortOrder = data as SortOrder?
                (target.binding.recyclerView.adapter as AlbumListAdapter).also { adapter ->
                    adapter.sortOrder = sortOrder
                    when (sortOrder?.ordinal) {
                        3, 4 -> target.binding.recyclerView.setIndexBarVisibilityWithPadding(true)
                        else -> target.binding.recyclerView.setIndexBarVisibilityWithPadding(false)
                    }
                    target.binding.recyclerView.updateIndexBar()
                }
                return
            }
            10 -> {
                target as FavoriteMusicFragment
                // Same rule as the favorite album branch: ordinals 3 and 4 show the index bar, and
                // null or any other value hides it.
                val sortOrder = data as SortOrder?
                (target.binding.musicListRecycler.adapter as MusicListAdapter).also { adapter ->
                    adapter.sortOrder = sortOrder
                    when (sortOrder?.ordinal) {
                        3, 4 -> target.binding.musicListRecycler.setIndexBarVisibilityWithPadding(true)
                        else -> target.binding.musicListRecycler.setIndexBarVisibilityWithPadding(false)
                    }
                    target.binding.musicListRecycler.updateIndexBar()
                }
                return
            }
            11 -> {
                target as FavoritePlaylistFragment
                // Unlike the album and music branches, only ordinal 3 shows the index bar here, so
                // ordinal 4 hides it on the playlist list.
                val sortOrder = data as SortOrder?
                (target.binding.resultList.adapter as PlaylistListAdapter).also { adapter ->
                    adapter.sortOrder = sortOrder
                    when (sortOrder?.ordinal) {
                        3 -> target.binding.resultList.setIndexBarVisibilityWithPadding(true)
                        else -> target.binding.resultList.setIndexBarVisibilityWithPadding(false)
                    }
                    target.binding.resultList.updateIndexBar()
                }
                return
            }
            12 -> {
                target as AlbumListFragment
                // The payload must be non-null. It drives the swipe-refresh spinner directly: true
                // shows it and false hides it.
                val refreshing = data as Boolean?
                target.binding.swipeRefresh.run {
                    isRefreshing = refreshing!!
                }
                return
            }
            13 -> {
                // Same footer rule as case 6, applied when the playlist list uses
                // PlaylistListAdapter.
                target as PlaylistListFragment
                val showMargin = data as Boolean?
                val listAdapter = target.binding.list.adapter as? PlaylistListAdapter
                listAdapter?.submitFooters(ArrayList(if (showMargin!!) mutableListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem()) else mutableListOf()))
                return
            }
            14 -> {
                target as VideoListFragment
                // The list must be non-null. mainViewModel is read through .value and cast to
                // MainActivityForPlayerViewModel for both the current track id and the preparing
                // flag.
                val list = data as List<ItemVideo.Cloud>?
                (target.binding.recyclerView.adapter as VideoListAdapter).also { adapter ->
                    adapter.submitContents(ArrayList(list!!.map { item ->
                        val viewModelLazy = ViewModelLazy2(
                            ItemVideoViewModel::class,
                            TrackIdProvider2(item),
                            ViewModelStoreProducer(FragmentProvider(target)),
                            VideoItemProvider2(target, item)
                        )
                        // As in the artist branch, isFavorite compares the item's track id with
                        // the current track id, and isDownloadable copies isPreparing.
                        viewModelLazy.value.also { itemViewModel ->
                            itemViewModel.isFavorite.value = itemViewModel.itemVideoData.value?.trackId == (target.mainViewModel.value as MainActivityForPlayerViewModel).currentTrackId.value
                            itemViewModel.isDownloadable.value = (target.mainViewModel.value as MainActivityForPlayerViewModel).isPreparing.value
                        }
                        viewModelLazy.value.also { itemViewModel ->
                            itemViewModel.favoriteResultData.observeWith(target.viewLifecycleOwner, HomeVideoTrackingLambda(target, target))
                            itemViewModel.deleteResultData.observeWith(target.viewLifecycleOwner, VideoOpener(target, target))
                            itemViewModel.toggleFavoriteResultData.observeWith(target.viewLifecycleOwner, HomeVideoLogger(target))
                            itemViewModel.shareResultData.observeWith(target.viewLifecycleOwner, ActivityCallback(itemViewModel, target))
                        }
                        ListItem.VideoItem(viewModelLazy.value, target.viewLifecycleOwner)
                    }))
                }
                return
            }
            15 -> {
                target as OtherInformationFragment
                // Same footer rule as case 6, applied to the information menu list.
                val showMargin = data as Boolean?
                val listAdapter = target.binding.list.adapter as? ListMenuAdapter
                listAdapter?.submitFooters(ArrayList(if (showMargin!!) mutableListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem()) else mutableListOf()))
                return
            }
            16 -> {
                target as NewsPopupFragment
                // Any non-null event triggers the branch, without checking whether it was already
                // handled. A fresh Event(Unit) is stored in _nightMode before the dialog is
                // dismissed. dismissAllowingStateLoss also dismisses after the host has saved its
                // state.
                val event = data as Event<*>?
                event?.let {
                    target.secondaryViewModel._nightMode.value = Event(Unit)
                    target.dismissAllowingStateLoss()
                }
                return
            }
            17 -> {
                target as AlbumDetailOfflineFragment
                // Same footer rule as case 6, applied to the offline album detail's
                // MusicListAdapter.
                val showMargin = data as Boolean?
                val listAdapter = target.binding.list.adapter as? MusicListAdapter
                listAdapter?.submitFooters(ArrayList(if (showMargin!!) mutableListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem()) else mutableListOf()))
                return
            }
            18 -> {
                target as OfflineChildMusicFragment
                // The list must be non-null. The count view is shown with the list size even when
                // the list is empty, so an empty list displays 0.
                val list = data as List<ItemMusic>?
                (target.binding.songList.adapter as MusicListAdapter).also { adapter ->
                    list!!.let { list ->
                        target.binding.headerView.apply {
                            setCount(list.size)
                            countView.run {
                                visibility = View.VISIBLE
                            }
                        }
                        // A non-empty list marks the header play button as playing and adds two
                        // spacer headers. An empty list marks it not playing and removes all
                        // headers.
                        val headers = when {
                            list.isNotEmpty() -> {
                                target.headerPlayButtonViewModel.setPlaying(true)
                                listOf(ListItem.HeaderSummarySpaceItem(), ListItem.HeaderPlayButtonSpaceItem())
                            }
                            else -> {
                                target.headerPlayButtonViewModel.setPlaying(false)
                                emptyList()
                            }
                        }
                        adapter.updateHeaders(headers)
                        // Each entry picks its view model and row type by subtype. Cloud tracks
                        // get ItemMusicViewModel2 with four event observers, and local tracks get
                        // LocalMusicViewModel with two.
                        adapter.submitContents(ArrayList(list.map { item ->
                            when (item) {
                                is ItemMusic.Cloud -> {
                                    val viewModelLazy = ViewModelLazy2(
                                        ItemMusicViewModel2::class,
                                        CloudTrackIdProvider7(item),
                                        ViewModelStoreProducer(FragmentProvider(target)),
                                        MusicAssistedLambda(target, item)
                                    )
                                    viewModelLazy.value.apply {
                                        navigateEvent.observeWith(target.viewLifecycleOwner, CloudPlayHandler(target, target))
                                        shareEvent.observeWith(target.viewLifecycleOwner, CloudAddToPlayingListHandler(target, target))
                                        downloadErrorEvent.observeWith(target.viewLifecycleOwner, OfflineMusicAnalyticsHandler(target))
                                        dialogEvent.observeWith(target.viewLifecycleOwner, ActivityRequireObserver(this, target))
                                    }
                                    ListItem.MusicItem(viewModelLazy.value)
                                }
                                is ItemMusic.Local -> {
                                    val viewModelLazy = ViewModelLazy2(
                                        LocalMusicViewModel::class,
                                        LocalMediaIdLambda(item),
                                        ViewModelStoreProducer(FragmentProvider(target)),
                                        LocalMusicItemFactory(target, item)
                                    )
                                    viewModelLazy.value.apply {
                                        navigate.observeWith(target.viewLifecycleOwner, OfflineMusicAdder(target, target))
                                        play.observeWith(target.viewLifecycleOwner, LocalMusicAddHandler(target, target))
                                    }
                                    ListItem.LocalMusicItem(viewModelLazy.value)
                                }
                            }
                        }))
                    }
                    // The index bar is refreshed only after headers and contents have been
                    // submitted.
                    target.binding.songList.updateIndexBar()
                }
                return
            }
            19 -> {
                target as VideoPagerChildFragment
                // A null keyword is ignored. Any other value, including an empty one, is posted to
                // the offline video list view model.
                val keyword = data as String?
                keyword?.let {
                    (target.offlinePagerViewModel as OfflinePagerChildVideoListViewModel).keyword.postValue(it)
                }
                return
            }
            20 -> {
                target as AlbumPagerChildFragment
                // Same rule as the album list branch: the non-null payload sets the swipe-refresh
                // spinner.
                val refreshing = data as Boolean?
                target.binding.swipeRefresh.run {
                    isRefreshing = refreshing!!
                }
                return
            }
            21 -> {
                target as PlaybackHistoryMusicFragment
                // The event must be non-null. The music list is fetched only when
                // contentIfNotHandled yields a value, so a repeated delivery of the same event
                // does not fetch again.
                val event = data as Event<Unit>?
                event!!.contentIfNotHandled?.let {
                    target.playbackHistoryMusicViewModel.fetchMusicList()
                }
                return
            }
            22 -> {
                target as PlaybackHistoryVideoFragment2
                // The list must be non-null. It is written into the pager view model's videoList
                // before the adapter is filled, so that view model and the list show the same
                // items.
                val videoList = data as List<ItemVideo.Cloud>?
                val pagerViewModel = target.pagerViewModel as PlaybackHistoryPagerViewModel
                (pagerViewModel.videoList as MutableLiveData<List<ItemVideo.Cloud>>).value = videoList!!
                (target.binding.fastScrollRecyclerView.adapter as VideoListAdapter).also { adapter ->
                    adapter.submitContents(ArrayList(videoList.map { item ->
                        val viewModelLazy = ViewModelLazy2(
                            ItemVideoViewModel::class,
                            TrackIdStringProvider(item),
                            ViewModelStoreProducer(FragmentProvider(target)),
                            VideoItemFactory(target, item)
                        )
                        // isFavorite and isDownloadable follow the same rule as the other video
                        // branches. Here mainViewModel is cast directly rather than read through
                        // .value.
                        viewModelLazy.value.also { itemViewModel ->
                            itemViewModel.isFavorite.value = itemViewModel.itemVideoData.value?.trackId == (target.mainViewModel as MainActivityForPlayerViewModel).currentTrackId.value
                            itemViewModel.isDownloadable.value = (target.mainViewModel as MainActivityForPlayerViewModel).isPreparing.value
                        }
                        viewModelLazy.value.also { itemViewModel ->
                            itemViewModel.favoriteResultData.observeWith(target.viewLifecycleOwner, VideoHistoryLambda(target, target))
                            itemViewModel.deleteResultData.observeWith(target.viewLifecycleOwner, HistoryVideoAddHandler(target, target))
                            itemViewModel.toggleFavoriteResultData.observeWith(target.viewLifecycleOwner, VideoCloudAnalyticsAction(target))
                            itemViewModel.shareResultData.observeWith(target.viewLifecycleOwner, ShowActivityAction(itemViewModel, target))
                        }
                        ListItem.VideoItem(viewModelLazy.value, target.viewLifecycleOwner)
                    }))
                }
                return
            }
            23 -> {
                target as PagerChildVideoFragment
                // Same footer rule as case 6, applied to the pager video list's VideoListAdapter.
                val showMargin = data as Boolean?
                val listAdapter = target.binding.fastScrollRecyclerView.adapter as? VideoListAdapter
                listAdapter?.submitFooters(ArrayList(if (showMargin!!) mutableListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem()) else mutableListOf()))
                return
            }
            24 -> {
                // The target here is a view binding, not a fragment. The history list must be
                // non-null. It is copied into a new mutable list, and notifyDataSetChanged redraws
                // every row.
                target as SearchHistoryBinding
                val histories = data as List<SearchItemHistory>?
                (target.historyList.adapter as SearchHistoryAdapter).also { adapter ->
                    adapter.items = histories!!.toMutableList()
                    adapter.notifyDataSetChanged()
                }
                return
            }
            25 -> {
                target as SearchResultAllFragment
                val keyword = data as String?
                if (keyword!!.length > 0) {
                    target.binding.emptyView.root.run {
                        visibility = View.VISIBLE
                        animate().alpha(1f).setDuration(100L).setListener(null)
                    }
                }
                return
            }
            26 -> {
                target as SearchResultFragment3
                val keyword = data as String?
                keyword?.let { query ->
                    if (query.isNotEmpty()) {
                        (target.searchResultViewModel as SearchResultViewModel).run {
                            // When a search is already running, isNoResult is reset to false
                            // before that job is cancelled. With no earlier job, isNoResult is
                            // left unchanged.
                            searchJob?.let { job ->
                                isNoResult.value = false
                                job.cancel(null)
                            }
                            // suggestKeyword is set before the new job starts. The job is launched
                            // in the view model's scope and runs SearchFreewordAsync against this
                            // view model with the query. Null or empty keywords skip the whole
                            // block.
                            suggestKeyword.value = query
                            searchJob = viewModelScope.launch { SearchFreewordAsync(this@run, query).run() }
                        }
                    }
                }
                return
            }
            27 -> {
                target as SearchResultFragment4
                // A null pair, or a pair with a null list, changes nothing. A non-null empty list
                // still replaces the contents with no rows.
                val pair = data as Pair<Long, List<ItemMusic.Cloud>?>?
                pair?.let {
                    val total = pair.first
                    val list = pair.second
                    if (list != null) {
                        (target.binding.resultList.adapter as MusicListAdapter).also { musicListAdapter ->
                            val items = list.map { item ->
                                val viewModelLazy = ViewModelLazy2(
                                    ItemMusicViewModel2::class,
                                    CloudTrackIdProvider2(item),
                                    ViewModelStoreProducer(FragmentProvider(target)),
                                    CloudItemFactoryProvider(target, item)
                                )
                                viewModelLazy.value.apply {
                                    navigateEvent.observeWith(target.viewLifecycleOwner, MusicSearchSelectHandler(target, target))
                                    shareEvent.observeWith(target.viewLifecycleOwner, SearchResultPlayHandler(target, target))
                                    downloadErrorEvent.observeWith(target.viewLifecycleOwner, CloudMusicAnalyticsHandler(target))
                                    dialogEvent.observeWith(target.viewLifecycleOwner, ActivityObserver(this, target))
                                }
                                ListItem.MusicItem(viewModelLazy.value)
                            }
                            // The contents are replaced, not appended. The search view is made
                            // visible only when the new list is empty, and the footer flag is true
                            // only for a total above zero. For example, a total of 0 gives false.
                            musicListAdapter.replaceContents(ArrayList(items))
                            target.contentsViewModel.setSearchVisible(items.isEmpty())
                            target.updateFooter(total > 0L, target.footerLoadMoreViewModelLazy.value)
                        }
                    }
                }
                return
            }
            28 -> {
                target as SearchResultTieupFragment
                // The payload must be non-null. Only true is acted on: the screen fades out on
                // layout and isLoading is set true. false leaves isLoading unchanged.
                val isSearchLoading = data as Boolean?
                if (isSearchLoading!!) {
                    target.fadeOutOnLayout()
                    target.searchViewModel.isLoading.value = isSearchLoading
                }
                return
            }
            else -> {
                // Any other caseId, including negative values, lands here and must come with a
                // SearchResultVideoFragment target. It follows the same true-only loading rule as
                // case 28.
                target as SearchResultVideoFragment
                val isSearchLoading = data as Boolean?
                if (isSearchLoading!!) {
                    target.fadeOutOnLayout()
                    target.searchResultViewModel.isLoading.value = isSearchLoading
                }
                return
            }
        }
    }
}
