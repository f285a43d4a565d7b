/*
 * Forwards LiveData changes to the fragment, dialog or view model passed as target, with the
 * integer kind choosing which branch handles the value. Most branches either flip a small UI state
 * (footer margins, refresh spinners, empty messages) or rebuild a whole list. A rebuild resolves
 * one per-row view model through ViewModelLazy2, from a key producer, the fragment's store
 * producer and a factory. It wires that view model's events to the fragment's view lifecycle, then
 * hands the rows to the list's adapter. The caller must pair each kind with the matching target
 * and value types, because every branch casts both.
 */
package app.ui2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.livedata.observeEvent
import app.livedata.observeEventDistinct as observeLatestEvent
import app.ui3.ViewModelStoreProducer as OwnerStoreProducer
import app.ui3.ViewModelLazy2 as ProducerViewModelLazy
import app.ui3.FragmentProvider
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.AlbumDetailViewModel2
import app.viewmodel2.BundleIgnoringAction
import app.viewmodel2.FileInfoViewModel
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemVideoViewModel
import app.viewmodel2.LocalMusicViewModel
import app.viewmodel2.OfflinePagerChildAlbumListViewModel
import app.viewmodel2.fetchLocalAlbumList
import app.viewmodel2.PlaylistDetailViewModel2
import app.viewmodel2.PlaylistDetailViewModel3
import app.viewmodel2.PlaylistTypeViewModel
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.FileInfo
import jp.alvono.recmusic.model.ItemFavorite
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.SearchVideos
import app.ui.list.AlbumAdapter
import app.ui.list.EqualizerPresetAdapter
import app.ui.list.ListInfoAdapter
import app.ui.list.MusicListAdapter
import app.ui.list.MyPlaylistAdapter
import app.ui.list.MusicPlayerAdapter as PlayerMusicListAdapter
import app.ui.list.PlaylistAdapter
import app.ui.list.VideoListAdapter
import jp.alvono.recmusic.ui.viewmodel.SplashViewModel
import kotlinx.coroutines.launch
import app.ui2.MusicTrackIdSupplier as LibraryCloudMusicKeyProducer
import app.ui2.LocalMediaIdProvider2 as LibraryLocalMusicKeyProducer
import app.ui2.PlaylistIdProvider as FavoritePlaylistKeyProducer
import app.ui2.MusicTrackIdSupplier as FavoriteMusicKeyProducer
import app.ui2.AlbumIdSupplier as FavoriteAlbumKeyProducer
import app.ui2.MusicTrackIdSupplier as CacheMusicKeyProducer
import app.ui2.MusicTrackIdSupplier as ArtistMusicKeyProducer
import app.ui2.ArtistMusicItemFactory as ArtistMusicExtrasProducer
import app.ui2.FavoriteItemProvider as FavoriteMusicExtrasProducer
import app.ui2.AlbumItemProvider3 as FavoriteAlbumExtrasProducer
import app.ui2.PlayCloudAlbumAction as FavoriteAlbumClickObserver
import app.ui2.AlbumFavoriteAction as FavoriteAlbumPlayObserver
import app.ui2.AlbumFavoriteHandler as FavoriteAlbumMenuObserver
import app.ui2.FavoriteAlbumHandler as FavoriteAlbumFavoriteObserver
import app.ui2.PlayFavoriteMusicAction as FavoriteMusicClickObserver
import app.ui2.PlayFavoriteMusicAction2 as FavoriteMusicMenuObserver
import app.ui2.FavoriteMusicLogger as FavoriteMusicFavoriteObserver
import app.ui2.PlaylistOpener as FavoritePlaylistClickObserver
import app.ui2.FavoritePlaylistPlayer as FavoritePlaylistPlayObserver
import app.ui2.FavoritePlaylistListener as FavoritePlaylistMenuObserver
import app.ui2.PlaylistFavoriteAdder as FavoritePlaylistFavoriteObserver
import app.ui2.CloudMusicCacheSelectAction as CacheMusicSelectObserver
import app.ui2.CacheDeleteItemRemover as CacheMusicRemoveObserver
import app.ui2.ArtistDetailPlayHandler as ArtistMusicClickObserver
import app.ui2.ResultDialogHandler as ArtistMusicDownloadObserver
import app.ui2.LibraryMusicPlayAction as LibraryCloudMusicClickObserver
import app.ui2.LibraryMusicAddAction as LibraryCloudMusicMenuObserver
import app.ui2.LibraryMusicFavoriteLogger as LibraryCloudMusicFavoriteObserver
import app.ui2.LibraryMusicReviewAction as LibraryCloudMusicDownloadObserver
import app.ui2.LibraryMusicPlayAction as LibraryLocalMusicClickObserver
import app.ui2.LibraryMusicAddAction as LibraryLocalMusicMenuObserver

/**
 * A single Observer class serves every observation site. kind and target are fixed at
 * construction, so one instance always runs the same branch against the same object. The casts of
 * target use plain as, so a wrong pairing throws on the first change rather than doing nothing.
 */
class SwitchObserver3(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {
    /**
     * value arrives as Any? and each branch casts it to its own payload type. Branches that cast
     * to a non-nullable type (Boolean, List, SearchVideos, Pair, AlbumDetail) throw if null is
     * delivered. Only the String? and Event<*>? branches accept null, and kinds 27 and 16 never
     * read the value at all.
     */
    override fun onChanged(value: Any?) {
        // The kinds 0 through 29 each have a branch; any other number falls through to the final
        // else, which treats target as a playlist detail view model.
        when (kind) {

            // Favourite videos tab: rebuilds the video rows and the counter from the full
            // favourite list on every emission.
            29 -> {
                val fragment = target as FavoriteVideoFragment
                // The favourite wrappers are unwrapped first, so the counter, the rows and the row
                // view models all work on the inner video items.
                val videos = (value as List<ItemFavorite.Video>).map { it.itemVideo }
                val adapter = fragment.binding.recyclerView.adapter as VideoListAdapter
                // The counter is set from the unwrapped list size before any rows are built. For
                // example, three favourites show 3 even while the adapter still holds the old
                // rows.
                fragment.binding.counterBinding.setCount(videos.size)
                // Rows as on the other favourite tabs: a tap plays, the menu opens the video's
                // sheet, a favourite change is logged.
                val section = videos.map { video ->
                    ViewModelLazy2(
                        ItemVideoViewModel::class,
                        CloudVideoTrackIdProvider3(video),
                        ViewModelStoreProducer(FragmentProvider(fragment)),
                        ItemVideoViewModelProducer(fragment, video)
                    ).value.apply {
                        // Each observeEvent call is bound to viewLifecycleOwner, so the handlers
                        // stop receiving events once the fragment's view is destroyed, even if the
                        // row view model lives on in the store.
                        observeEvent(favoriteResultData, fragment.viewLifecycleOwner, FavoriteVideoHandler(fragment, fragment))
                        observeEvent(deleteResultData, fragment.viewLifecycleOwner, FavoriteVideoClickHandler(fragment, fragment))
                        observeEvent(toggleFavoriteResultData, fragment.viewLifecycleOwner, VideoLikeHandler(fragment))
                    }.let { ListItem.VideoItem(it, fragment.viewLifecycleOwner) }
                }
                // getAndSet(false) reads the sort flag and clears it in one atomic step. So only
                // the first list delivered after a sort request goes through replaceContents. For
                // example, a flag of true replaces the rows and leaves the flag false, and the
                // next emission is submitted normally.
                if (fragment.favoriteViewModel.sortInFlight.getAndSet(false)) {
                    adapter.replaceContents(ArrayList(section))
                } else {
                    adapter.submitContents(ArrayList(section))
                }
                // The index bar is refreshed after the contents call, so it is built from the new
                // rows rather than the previous ones.
                fragment.binding.recyclerView.updateIndexBar()
            }

            // Profile detail refresh spinner simply mirrors the boolean it receives.
            28 -> {
                val fragment = target as UserProfileDetailFragment
                fragment.binding.swipeRefresh.isRefreshing = value as Boolean
            }

            // The value is ignored; any emission, null included, starts the splash work in
            // viewModelScope, which is cancelled when that view model is cleared.
            27 -> {
                val viewModel = target as SplashViewModel
                viewModel.viewModelScope.launch {
                    viewModel.startSplashWork()
                }
            }

            // Search result loading: only true is acted on. A false value leaves both the shown
            // contents and the isLoading value untouched.
            26 -> {
                val fragment = target as SearchResultFragment4
                val isLoading = value as Boolean
                if (isLoading) {
                    fragment.showContents()
                    // The true value is written back into the search view model's isLoading, so
                    // its own observers see the loading state once contents are shown.
                    fragment.searchResultViewModel.isLoading.value = isLoading
                }
            }

            // Search "all" tab: builds the video result rows and decides whether the "more videos"
            // text can be used.
            25 -> {
                val fragment = target as AllTabFragment
                val data = value as SearchVideos
                // A new layout change listener is attached on every result delivery, before the
                // list is submitted, so it is in place for the layout pass that the new rows
                // trigger.
                fragment.binding.videoList.addOnLayoutChangeListener(LayoutChangeOnceListener(fragment))

                val adapter = fragment.binding.videoList.adapter as VideoListAdapter

                val list = ArrayList<ListItem>()
                val items = data.items
                val nextId = data.nextId
                for (cloud in items) {
                    // One row view model per cloud result, resolved through ViewModelLazy2 with
                    // the result's key producer and the fragment's store.
                    val viewModelLazy = ViewModelLazy2(
                        ItemVideoViewModel::class,
                        CloudVideoTrackIdProvider3(cloud),
                        ViewModelStoreProducer(FragmentProvider(fragment)),
                        VideoItemFactoryProvider2(fragment, cloud)
                    )
                    viewModelLazy.value.apply {
                        // isFavorite becomes true only when the row's cloud track id equals the
                        // player's current track id. If the row holds no video and the current id
                        // is also null, null == null makes it true. A row video that is not a
                        // cloud item makes the as cast throw.
                        isFavorite.value =
                            (this@apply.itemVideoData.value as ItemVideo.Cloud?)?.trackId == fragment.mainPlayerViewModel.currentTrackId.value
                        // The player's isPreparing value is copied as is, so a null there also
                        // leaves isDownloadable null.
                        isDownloadable.value = fragment.mainPlayerViewModel.isPreparing.value
                    }
                    viewModelLazy.value.apply {
                        observeEvent(favoriteResultData, fragment.viewLifecycleOwner, SearchVideoTabAction(fragment, fragment))
                        observeEvent(deleteResultData, fragment.viewLifecycleOwner, SearchVideoMenuObserver(fragment, fragment))
                        observeEvent(toggleFavoriteResultData, fragment.viewLifecycleOwner, VideoClickHandler2(fragment))
                        // Unlike the other three handlers, the share handler also receives the row
                        // view model itself.
                        observeEvent(shareResultData, fragment.viewLifecycleOwner, ActivityShowHandler(this, fragment))
                    }
                    list.add(ListItem.VideoItem(
                        viewModelLazy.value, fragment.viewLifecycleOwner))
                }

                // A positive nextId means the server has another page. Zero or a negative id hides
                // the text with INVISIBLE, so it keeps its space in the layout, and also makes it
                // unclickable.
                if (nextId > 0) {
                    fragment.binding.textMoreVideo.visibility = View.VISIBLE
                    fragment.binding.textMoreVideo.isClickable = true
                } else {
                    fragment.binding.textMoreVideo.visibility = View.INVISIBLE
                    fragment.binding.textMoreVideo.isClickable = false
                }

                // Rows are collected into a fresh ArrayList per emission, and the adapter receives
                // that whole list at once.
                adapter.submitContents(list)

            }

            // Genre playlist footer: true yields one mini-player margin footer and false yields
            // none. The as? cast makes this a no-op while the list has no PlaylistAdapter.
            24 -> {
                val fragment = target as GenrePlaylistListFragment
                (fragment.binding.recyclerView.adapter as? PlaylistAdapter)
                    ?.submitFooters((value as Boolean).let {
                        if (it) {
                            arrayListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem())
                        } else {
                            arrayListOf()
                        }
                    }
                    )
            }

            // Ranking list: headers, empty message and rows are all recomputed from the full cloud
            // music list.
            23 -> {
                val fragment = target as PagerChildMusicFragment
                val musicList = value as List<ItemMusic.Cloud>

                ArrayList<ListItem>()
                // The header's value text is hidden on every emission, whether or not the list is
                // empty.
                fragment.binding.headerBar.valueText.visibility = View.GONE

                val adapter = fragment.binding.recyclerView.adapter as MusicListAdapter

                // A non-empty list clears the empty message and adds a play-button spacer header.
                // An empty one sets the play button to not playing and uses no headers, leaving
                // the empty message as it was.
                val headers = if (musicList.isNotEmpty()) {
                    fragment.binding.setEmptyMessage("")
                    fragment.headerPlayButtonViewModel.setPlaying(true)
                    listOf(ListItem.HeaderPlayButtonSpaceItem())
                } else {
                    fragment.headerPlayButtonViewModel.setPlaying(false)
                    emptyList()
                }

                // Headers are pushed before the rows, so the adapter already holds the spacer when
                // the ranked items arrive.
                adapter.updateHeaders(headers)

                val section = musicList.map { music ->
                    ViewModelLazy2(
                        ItemMusicViewModel2::class,
                        CloudTrackIdProvider6(music),
                        ViewModelStoreProducer(FragmentProvider(fragment)),
                        RankingMoreItemFactory(fragment, music)
                    ).value.apply {

                        // The four events follow the same wiring as the other cloud music lists,
                        // and each handler is scoped to the fragment's view lifecycle.
                        observeEvent(navigateEvent, fragment.viewLifecycleOwner,
                            CloudMusicPlayHandler(fragment, fragment))

                        observeEvent(shareEvent, fragment.viewLifecycleOwner,
                            RankingMusicMenuObserver(fragment, fragment))

                        observeEvent(downloadErrorEvent, fragment.viewLifecycleOwner,
                            CloudItemAnalyticsHandler(fragment))

                        observeEvent(dialogEvent, fragment.viewLifecycleOwner,
                            ActivityLaunchAction(this, fragment))
                    }.let {
                        // Ranking rows always show their rank.
                        ListItem.MusicItem(it, isDisplayRank = true)
                    }
                }

                // The mapped rows are copied into an ArrayList because submitContents takes that
                // type.
                adapter.submitContents(ArrayList(section))
            }

            // Player queue list: updates downloadedFlag on the single row whose
            // favoriteStatusPublic is true.
            22 -> {
                val fragment = target as ShareFragment
                val isMember = value as Boolean

                val adapter =
                    fragment.binding.playingList.adapter as PlayerMusicListAdapter

                (adapter.contentItems.find { item ->
                    (item as ListItem.MusicPlayerItem).viewModel.favoriteStatusPublic.value == true
                } as ListItem.MusicPlayerItem?)?.viewModel?.apply {
                    // The write is skipped when the flag already matches. Assigning LiveData.value
                    // would notify observers even for an equal value, so this avoids a redundant
                    // rebind. If no row matches, find returns null and nothing changes.
                    if (this.downloadedFlag.value != isMember) {
                        downloadedFlag.value = isMember
                    }
                }
            }

            // Playlist pager child refresh spinner mirrors the boolean.
            21 -> {
                val fragment = target as PagerChildPlaylistFragment
                fragment.binding.swipeRefresh.isRefreshing = value as Boolean
            }

            // Library music: the list can mix cloud and local tracks, and each kind gets its own
            // view model class and list item type.
            20 -> {
                val fragment = target as LibraryMusicPagerFragment
                val musicList = value as List<ItemMusic>

                val adapter = fragment.binding.content.adapter as MusicListAdapter
                val headerBinding = fragment.binding.header

                headerBinding.textCount.visibility = View.GONE
                // The whole header is hidden when the list is empty, and its count text is hidden
                // on every emission.
                headerBinding.root.isVisible = musicList.isNotEmpty()

                val headers = if (musicList.isNotEmpty()) {
                    // Here headerPlayButtonViewModel is read through .value, unlike the ranking
                    // and favourite branches, which call it directly.
                    fragment.headerPlayButtonViewModel.value.setPlaying(true)
                    listOf(ListItem.HeaderPlayButtonSpaceItem())
                } else {
                    fragment.headerPlayButtonViewModel.value.setPlaying(false)
                    emptyList()
                }

                adapter.updateHeaders(headers)

                val section = musicList.map { music ->
                    when (music) {
                        is ItemMusic.Cloud -> {
                            ProducerViewModelLazy(
                                ItemMusicViewModel2::class,
                                LibraryCloudMusicKeyProducer(music),
                                OwnerStoreProducer(FragmentProvider(fragment)),
                                LibraryCloudMusicExtrasProducer(fragment, music)
                            ).value.apply {
                                observeEvent(navigateEvent, fragment.viewLifecycleOwner,
                                    LibraryCloudMusicClickObserver(fragment, fragment))
                                observeEvent(shareEvent, fragment.viewLifecycleOwner,
                                    LibraryCloudMusicMenuObserver(fragment, fragment))
                                observeEvent(downloadErrorEvent, fragment.viewLifecycleOwner,
                                    LibraryCloudMusicFavoriteObserver(fragment))
                                observeEvent(dialogEvent, fragment.viewLifecycleOwner,
                                    LibraryCloudMusicDownloadObserver(this, fragment))
                            }.let {
                                // Cloud rows use the default MusicItem flags, so no rank is shown,
                                // unlike the ranking branch.
                                ListItem.MusicItem(it)
                            }
                        }

                        is ItemMusic.Local -> {
                            // Local tracks use a separate view model and key producer, and only
                            // the navigate and play events are wired; they reuse the same handler
                            // classes as the cloud rows.
                            ProducerViewModelLazy(
                                LocalMusicViewModel::class,
                                LibraryLocalMusicKeyProducer(music),
                                OwnerStoreProducer(FragmentProvider(fragment)),
                                LibraryLocalMusicExtrasProducer(fragment, music)
                            ).value.apply {
                                observeEvent(navigate, fragment.viewLifecycleOwner,
                                    LibraryLocalMusicClickObserver(fragment, fragment))
                                observeEvent(play, fragment.viewLifecycleOwner,
                                    LibraryLocalMusicMenuObserver(fragment, fragment))
                            }.let {
                                ListItem.LocalMusicItem(it)
                            }
                        }
                    }
                }

                // Headers were set above, so the mixed cloud and local rows are submitted after
                // them in one list.
                adapter.submitContents(ArrayList(section))
            }

            // Album pager child footer: true adds the mini-player margin and false clears it. This
            // is skipped if the list's adapter is not an AlbumAdapter.
            19 -> {
                val fragment = target as AlbumPagerChildFragment
                (fragment.binding.list.adapter as? AlbumAdapter)?.submitFooters((value as Boolean)
                    .let {
                        if (it) {
                            arrayListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem())
                        } else {
                            arrayListOf()
                        }
                    }
                )
            }

            // Artist video footer on the fast-scroll list, with the same true/false footer rule as
            // the other footer branches.
            18 -> {
                val fragment = target as ArtistMusicVideoFragment
                (fragment.binding.fastScrollRecyclerView.adapter as? VideoListAdapter)?.submitFooters((value as Boolean)
                    .let {
                        if (it) {
                            arrayListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem())
                        } else {
                            arrayListOf()
                        }
                    }
                )
            }

            // Artist pager empty message; a null value is passed straight to the binding.
            17 -> {
                val fragment = target as ArtistPagerChildFragment
                fragment.binding.setEmptyMessage(value as String?)
            }

            // Offline album list: the value is ignored and the local album list is fetched again.
            // The cast throws if the pager view model is not the offline album list type.
            16 -> {
                val fragment = target as ChildAlbumFragment
                val viewModel =
                    fragment.pagerViewModel as OfflinePagerChildAlbumListViewModel
                viewModel.viewModelScope.launch {
                    viewModel.fetchLocalAlbumList()
                }
            }

            // Info list footer, with the same rule as the other mini-player footer branches,
            // guarded by an as? cast to ListInfoAdapter.
            15 -> {
                val fragment = target as InfoListFragment2
                (fragment.binding.recyclerView.adapter as? ListInfoAdapter)?.submitFooters((value as Boolean)
                    .let {
                        if (it) {
                            arrayListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem())
                        } else {
                            arrayListOf()
                        }
                    }
                )
            }

            // The library playlist list always keeps a FooterMarginItem. true appends the
            // mini-player margin after it, giving [FooterMargin, MiniPlayerMargin], and false
            // leaves just [FooterMargin].
            14 -> {
                val fragment = target as LibraryFragment
                (fragment.binding.recyclerView.adapter as? MyPlaylistAdapter)?.submitFooters((value as Boolean)
                    .let {
                        if (it) {
                            arrayListOf<ListItem>(
                                ListItem.FooterMarginItem(),
                                ListItem.FooterMiniPlayerMarginItem())
                        } else {
                            arrayListOf<ListItem>(ListItem.FooterMarginItem())
                        }
                    }
                )
            }

            // Home screen: any non-null event triggers a reload. The event's content is not read
            // or consumed here, so every delivery of a non-null Event reloads.
            13 -> {
                val fragment = target as HomeFragment
                val response = value as Event<*>?
                if (response != null) {
                    fragment.homeViewModel.reload()
                }
            }

            // Album list footer, with the same rule as the album pager child, guarded by an as?
            // cast to AlbumAdapter.
            12 -> {
                val fragment = target as AlbumListFragment
                (fragment.binding.list.adapter as? AlbumAdapter)?.submitFooters((value as Boolean)
                    .let {
                        if (it) {
                            arrayListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem())
                        } else {
                            arrayListOf()
                        }
                    }
                )
            }

            // Favourite video search text: a null keyword is ignored. postValue hands the value
            // over asynchronously, and if several posts happen before dispatch, observers see only
            // the last one.
            11 -> {
                val fragment = target as FavoriteVideoFragment
                val keyword = value as String?
                if (keyword != null) {
                    fragment.favoriteViewModel.searchText.postValue(keyword)
                }
            }

            // Favourite playlists tab: rebuilds the counter, the summary header and the playlist
            // rows from the favourite list.
            10 -> {
                val fragment = target as FavoritePlaylistFragment
                val playList = (value as List<ItemFavorite.Playlist>)
                    .map { it.itemPlaylist }

                val adapter = fragment.binding.resultList.adapter as PlaylistAdapter
                val headerBinding = fragment.binding.counterText

                headerBinding.setCount(playList.size)
                headerBinding.firstTextView.isVisible = true
                headerBinding.root.isVisible = playList.isNotEmpty()

                // The summary spacer header exists only when there is at least one playlist,
                // matching the header's visibility set just above.
                val headers =
                    if (playList.isNotEmpty()) listOf(ListItem.HeaderSummarySpaceItem()) else listOf()
                adapter.updateHeaders(headers)

                val section = playList.map {
                    ViewModelLazy2(
                        PlaylistDetailViewModel3::class,
                        FavoritePlaylistKeyProducer(it),
                        ViewModelStoreProducer(FragmentProvider(fragment)),
                        FavoritePlaylistExtrasProducer(fragment, it)
                    ).value.apply {
                        // The click handler also receives the row view model, so it can act on
                        // that playlist's own state.
                        observeEvent(playlistEvent, fragment.viewLifecycleOwner,
                            FavoritePlaylistClickObserver(this, fragment, fragment))
                        observeEvent(removeEvent, fragment.viewLifecycleOwner, FavoritePlaylistPlayObserver(fragment))
                        observeEvent(event, fragment.viewLifecycleOwner,
                            FavoritePlaylistMenuObserver(fragment))
                        // updateEvent uses observeEventDistinct, imported under the alias
                        // observeLatestEvent, while the other three events use plain observeEvent.
                        observeLatestEvent(updateEvent, fragment.viewLifecycleOwner, FavoritePlaylistFavoriteObserver(fragment, fragment))
                    }.let { viewModel ->
                        ListItem.PlaylistItem(
                            it,
                            viewModel,
                            availableFlag = it.availableFlag
                        )
                    }
                }

                // Same sort-flag rule as the video tab, read from playlistViewModel: only the
                // first list after a sort replaces the contents.
                if (fragment.playlistViewModel.sortInFlight.getAndSet(false)) {
                    adapter.replaceContents(ArrayList(section))
                } else {
                    adapter.submitContents(ArrayList(section))
                }
                fragment.binding.resultList.updateIndexBar()
            }

            // Favourite music tab: counter, headers, rows, index bar and then a widget update, in
            // that order.
            9 -> {
                val fragment = target as FavoriteMusicFragment
                val favMusicList = (value as List<ItemFavorite.Music>)
                    .map { it.itemMusic }


                val adapter = fragment.binding.musicListRecycler.adapter as MusicListAdapter
                val headerBinding = fragment.binding.headerSortOrder

                headerBinding.setCount(favMusicList.size)
                headerBinding.textOne.isVisible = true
                headerBinding.root.isVisible = favMusicList.isNotEmpty()

                // The list is never null here, so isNullOrEmpty acts as isEmpty. A non-empty list
                // gets both a summary spacer and a play-button spacer header, in that order.
                val headers = if (!favMusicList.isNullOrEmpty()) {
                    fragment.headerPlayButtonViewModel.setPlaying(true)
                    listOf(
                        ListItem.HeaderSummarySpaceItem(),
                        ListItem.HeaderPlayButtonSpaceItem())
                } else {
                    fragment.headerPlayButtonViewModel.setPlaying(false)
                    listOf()
                }

                adapter.updateHeaders(headers)

                val section = favMusicList.map { music ->
                    ViewModelLazy2(
                        ItemMusicViewModel2::class,
                        FavoriteMusicKeyProducer(music),
                        ViewModelStoreProducer(FragmentProvider(fragment)),
                        FavoriteMusicExtrasProducer(fragment, music)
                    ).value.apply {
                        observeEvent(navigateEvent, fragment.viewLifecycleOwner,
                            FavoriteMusicClickObserver(fragment, fragment))

                        observeEvent(shareEvent, fragment.viewLifecycleOwner,
                            FavoriteMusicMenuObserver(fragment, fragment))

                            // Only three events are wired on favourite music rows; dialogEvent is
                            // not observed here, unlike the ranking and artist lists.
                            observeEvent(downloadErrorEvent, fragment.viewLifecycleOwner,
                                FavoriteMusicFavoriteObserver(fragment))
                        }.let {
                            ListItem.MusicItem(it)
                        }
                }

                // Same one-shot sort flag rule, here on favoriteMusicViewModel.
                if (fragment.favoriteMusicViewModel.sortInFlight.getAndSet(false)) {
                    adapter.replaceContents(ArrayList(section))
                } else {
                    adapter.submitContents(ArrayList(section))
                }
                fragment.binding.musicListRecycler.updateIndexBar()

                // The favourite widget broadcast is launched after the rows are submitted, and it
                // runs again on every emission of the favourites list.
                fragment.favoriteMusicViewModel.apply {
                    viewModelScope.launch {
                        widgetUseCase.sendUpdateWidgetBroadcastFavorite()
                    }
                }
            }

            // Favourite artist refresh spinner mirrors the boolean.
            8 -> {
                val fragment = target as FavoriteArtistFragment
                fragment.binding.swipeRefresh.isRefreshing = value as Boolean
            }

            // Favourite albums tab: counter in the toolbar, summary header, album rows, then the
            // index bar.
            7 -> {
                val fragment = target as FavoriteAlbumFragment
                val favAlbumList = (value as List<ItemFavorite.Album>)
                    .map { it.itemAlbum }

                val binding = fragment.binding.toolbar
                binding.setCount(favAlbumList.size)

                binding.firstTextView.isVisible = true
                // The toolbar is hidden for an empty list, while its first text view is always set
                // visible, so it shows again with the next non-empty list.
                binding.root.isVisible = favAlbumList.isNotEmpty()

                val adapter = fragment.binding.recyclerView.adapter as AlbumAdapter
                adapter.updateHeaders(if (favAlbumList.isNotEmpty()) {
                    listOf(ListItem.HeaderSummarySpaceItem())
                } else {
                    listOf()
                })


                val section =
                    favAlbumList.map {
                        ViewModelLazy2(
                            AlbumDetailViewModel2::class,
                            FavoriteAlbumKeyProducer(it),
                            ViewModelStoreProducer(FragmentProvider(fragment)),
                            FavoriteAlbumExtrasProducer(fragment, it)
                        ).value.apply {

                            observeEvent(playEventState, fragment.viewLifecycleOwner,
                                FavoriteAlbumClickObserver(fragment, fragment))

                            observeEvent(addEventState, fragment.viewLifecycleOwner,
                                FavoriteAlbumPlayObserver(fragment))

                            observeEvent(downloadEventState, fragment.viewLifecycleOwner,
                                FavoriteAlbumMenuObserver(fragment, fragment))

                            observeEvent(favoriteResultState, fragment.viewLifecycleOwner,
                                FavoriteAlbumFavoriteObserver(fragment))

                            }.let { viewModel ->
                            ListItem.AlbumItem(it, viewModel)
                        }
                    }

                // The albums view model names its one-shot flag sortChanged, but it is consumed
                // the same way: read, cleared, and used to choose replace over submit once.
                if (fragment.favoriteAlbumViewModel.sortChanged.getAndSet(false)) {
                    adapter.replaceContents(ArrayList(section))
                } else {
                    adapter.submitContents(ArrayList(section))
                }
                fragment.binding.recyclerView.updateIndexBar()
            }

            // Video player: sets the text of the tieup view inside the player's control view. The
            // lookup is cast to TextView, and a null value is passed to text as is.
            6 -> {
                val fragment = target as VideoPlayerFragment
                (fragment.exoPlayerView.controlView.findViewById<View>(R.id.tieup) as TextView).text =
                    value as String?
            }

            // Equalizer switch. The order is: persist the flag, update every preset row, then
            // notify the playback service through the media session.
            5 -> {
                val fragment = target as EqualizerFragment
                val flag = value as Boolean
                // The flag is stored through the setting repository before any UI or player
                // update, so the stored state is written first.
                fragment.equalizerViewModel.settingUseCase.repository.setEqualizerEnabled(flag)

                val adapter = fragment.binding.bandList.adapter as? EqualizerPresetAdapter
                // Rows that are not preset items, and preset items without a view model, are
                // skipped. Every other row has secondFlagData set to the same flag.
                adapter?.let { mainAdapter ->
                    mainAdapter.contentItems.forEach { list_item ->
                        (list_item as? ListItem.EqualizerPresetItem)?.let { item ->
                            item.viewModel?.apply {
                                secondFlagData.value = flag
                            }
                        }
                    }
                }

                // The command name and the Bundle key are the same string. BundleIgnoringAction is
                // passed as the result callback object.
                fragment.playerViewModel.mediaSessionConnection.sendCommand(
                    "equalizer_enabled",
                    Bundle().apply {
                        putBoolean("equalizer_enabled",
                            flag)
                    },
                    BundleIgnoringAction.INSTANCE
                )

            }

            // Cache delete list: each value pair holds a cloud track and its file info, and each
            // pair becomes a selectable download row.
            4 -> {
                val fragment = target as CloudMusicCacheDeleteFragment
                val musicList = value as List<Pair<ItemMusic.Cloud, FileInfo.Music>>

                // The pair is destructured into the track and the file info. The key producer uses
                // only the track, and the factory receives only the fragment.
                val items = musicList.map { (item, info) ->
                    ViewModelLazy2(
                        FileInfoViewModel::class,
                        CacheMusicKeyProducer(item),
                        ViewModelStoreProducer(FragmentProvider(fragment)),
                        CacheMusicExtrasProducer(fragment)
                    ).value.apply {
                        observeEvent(itemEvent, fragment.viewLifecycleOwner,
                            CacheMusicSelectObserver(fragment))

                        observeEvent(fileInfoEvent, fragment.viewLifecycleOwner,
                            CacheMusicRemoveObserver(fragment))

                    }.let {
                        ListItem.DownloadMusicItem(
                            item,
                            info,
                            it,
                        )
                    }
                }

                // listAdapter is nullable. When it is null, the row view models are still created
                // and observed, but no headers or rows reach the screen.
                fragment.listAdapter?.let { adapter ->
                    if (items.isNotEmpty()) {
                        // A select-all header, sharing the fragment's headerViewModel, is shown
                        // only when there is at least one row; an empty list clears the headers.
                        val headers = listOf(
                            ListItem.HeaderSelectAllItem(fragment.headerViewModel))
                        adapter.updateHeaders(headers)
                    } else {
                        adapter.updateHeaders(emptyList())
                    }
                    adapter.submitContents(ArrayList(items))
                }

            }

            // Artist detail popular tracks: the value pairs a total count with the tracks to show.
            3 -> {
                val fragment = target as ArtistDetailFragment
                val adapter = fragment.binding.musicCloudList.adapter as MusicListAdapter
                val popular = mutableListOf<ListItem>()

                val artistPopularList: Pair<Int, List<ItemMusic.Cloud>> = value as Pair<Int, List<ItemMusic.Cloud>>
                val totalCount = artistPopularList.first
                val list = artistPopularList.second
                // The label and the count header appear only for a non-empty list. For example,
                // (42, [a, b]) yields the label header, a summary header of 42, and then two track
                // rows. (42, []) submits an empty list.
                if (list.isNotEmpty()) {
                    val label = fragment.getString(R.string.artist_popular_music)
                    // The "more" link is enabled when the view model's musicCloudOffset is above
                    // zero.
                    val showMore = fragment.artistDetailViewModel.musicCloudOffset > 0

                    popular.add(
                        ListItem.HeaderLabelWithMoreItem(
                            label, showMore, fragment.createHeaderLabel(PlaylistTypeViewModel.PlaylistType2.MUSIC)
                        )
                    )
                    popular.add(ListItem.HeaderSummaryNumberItem(totalCount,true))
                }

                // Track rows keep the new-arrival marker from each item and hide the artist name.
                list.forEach { item ->
                    popular.add(
                        ListItem.MusicItem(
                            ViewModelLazy2(
                                ItemMusicViewModel2::class,
                                ArtistMusicKeyProducer(item),
                                ViewModelStoreProducer(FragmentProvider(fragment)),
                                ArtistMusicExtrasProducer(fragment, item)
                            ).value.apply {
                                observeEvent(navigateEvent, fragment.viewLifecycleOwner,
                                    ArtistMusicClickObserver(fragment, fragment))
                                observeEvent(shareEvent, fragment.viewLifecycleOwner,
                                    ArtistMusicMenuObserver(fragment, fragment))
                                observeEvent(downloadErrorEvent, fragment.viewLifecycleOwner,
                                    ArtistMusicFavoriteObserver(fragment))

                                observeEvent(dialogEvent, fragment.viewLifecycleOwner,
                                    ArtistMusicDownloadObserver(this, fragment))
                            },
                            isNewArrival = item.isNewArrival,
                            showArtistName = false
                        )
                    )
                }

                // All headers and rows go to the adapter in one submitContents call, with the
                // headers first in the list.
                adapter.submitContents(ArrayList(popular))
            }

            // Child music empty message; null is passed through to the binding.
            2 -> {
                val fragment = target as ChildMusicFragment
                fragment.binding.setEmptyMessage(value as String?)
            }

            // Music pager child footer on binding22's list, with the same true/false mini-player
            // margin rule, skipped unless the adapter is a MusicListAdapter.
            1 -> {
                val fragment = target as MusicPagerChildFragment
                (fragment.binding22.recyclerView.adapter as? MusicListAdapter)
                    ?.submitFooters((value as Boolean).let {
                        if (it) {
                            arrayListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem())
                        } else {
                            arrayListOf()
                        }
                    }
                    )

            }

            // Album context sheet "play last". Title and artist are taken from the sheet's menu
            // for local or cloud albums, and any other menu kind logs empty strings. The album
            // action runs before the sheet is dismissed.
            0 -> {
                val dialog = target as AbstractCtxBottomSheet
                val idList = value as AlbumDetail

                // ctxMenu is cast again inside each branch because it is a property of another
                // object, so the is check alone does not smart-cast it.
                val albumTitle = when (dialog.ctxMenu) {
                    is CtxMenu.LocalAlbum -> {
                        (dialog.ctxMenu as CtxMenu.LocalAlbum).album.albumTitle
                    }

                    is CtxMenu.CloudAlbum -> {
                        (dialog.ctxMenu as CtxMenu.CloudAlbum).album.albumTitle
                    }

                    else -> {
                        ""
                    }
                }

                val artistName = when (dialog.ctxMenu) {
                    is CtxMenu.LocalAlbum -> {
                        (dialog.ctxMenu as CtxMenu.LocalAlbum).album.artistName
                    }

                    is CtxMenu.CloudAlbum -> {
                        (dialog.ctxMenu as CtxMenu.CloudAlbum).album.artistName
                    }

                    else -> {
                        ""
                    }
                }

                // The analytics call comes first, so it is logged even though the sheet is
                // dismissed right after.
                dialog.firebaseAnalyticsHelper.logPlayLast(dialog.fromScreenKey, albumTitle, artistName)
                dialog.onAlbumAction(idList, dialog.fromScreenKey)
                dialog.dismissSheet()

            }

            else -> {
                // Any kind outside 0 to 29 lands here and treats the value as the playlist's
                // favourite state.
                val viewModel = target as PlaylistDetailViewModel3
                val isFavorite = value as Boolean
                // When the playlist is null, the flag is not stored anywhere, but the reassignment
                // below still runs and re-emits null to observers.
                val playlist = viewModel.playlist.value
                if (playlist != null) {
                    playlist.isFavorite = isFavorite
                }
                // Reassign the same value so observers are notified of the change
                viewModel.playlist.value = viewModel.playlist.value
            }

        }
    }
}
