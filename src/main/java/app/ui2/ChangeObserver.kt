/*
 * Routes LiveData emissions to UI updates for many screens through one Observer class that carries
 * an integer id and a target. onChanged casts both the target and the emitted value to the types
 * that id expects, then refreshes adapters, bindings or view models. Branches that build lists
 * create one view model per row through ViewModelLazy2, subscribe that view model's event streams
 * with observeEvent, and wrap it in a ListItem before handing the list to the adapter. Other
 * branches only toggle a footer margin, a refresh spinner or a load-more footer. The id and target
 * type must match at construction, because no branch checks before casting.
 */
package app.ui2

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.event.Event
import app.ui.list.AlbumAdapter
import app.ui.list.ArtistListAdapter
import app.ui.list.EqualizerPresetAdapter
import app.ui.list.ListInfoAdapter
import app.ui.list.ListMenuAdapter
import app.ui.list.MusicListAdapter
import app.ui.list.MyPlaylistAdapter
import app.ui.list.MusicPlayerAdapter
import app.ui.list.PlaylistAdapter
import app.ui.list.VideoListAdapter
import app.ui3.FragmentProvider
import app.ui3.ViewModelFactoryProducer
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.livedata.observeEvent
import app.viewmodel2.ArtistDetailViewModel
import app.viewmodel2.ItemMusicPlayerViewModel
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemVideoViewModel
import app.viewmodel2.MusicItemViewModel2
import app.viewmodel2.PlaylistDetailViewModel3
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemFavorite
import jp.alvono.recmusic.model.ItemInfo
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemMyPlaylist
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.PlayerMusic
import jp.alvono.recmusic.model.PlaylistDetail
import jp.alvono.recmusic.model.SearchMusics
import jp.alvono.recmusic.model.SearchResult
import jp.alvono.recmusic.ui.viewmodel.ItemInfoViewModel
import app.ui2.PlaylistIdProvider as PlaylistKeyProvider
import app.ui2.MusicItemFactoryProvider as PlaybackHistoryItemFactory
import app.ui2.ItemMusicAssistedFactory as PlayerMusicItemFactory

// Shared observer whose body is selected by id; target is the owning fragment or adapter.
class ChangeObserver(val target: Any, val id: Int) : Observer<Any?> {

    /**
     * Every branch casts target and value unconditionally, so a target or payload of the wrong
     * type throws ClassCastException rather than being skipped. Each call runs exactly one branch,
     * chosen by the id fixed at construction.
     */
    override fun onChanged(value: Any?) {
        // Ids 0 to 28 have their own branches. Any other id falls to the else branch, which casts
        // to SearchResultFragment, the same target type that id 23 uses.
        when (id) {
            // Handles the playlist detail that was loaded for a playlist context menu: it logs the
            // action, passes the detail on, and then closes the sheet.
            0 -> with(target as AbstractCtxBottomSheet) {
                val it = value as PlaylistDetail

                // The name falls back to an empty string when the menu is not a playlist menu or
                // the playlist or its name is null, so the analytics call always receives a
                // non-null name.
                val contentName: String = (ctxMenu as? CtxMenu.Playlist)?.playlist?.playlistName ?: ""

                firebaseAnalyticsHelper.logAddPlaylistAllMusic(fromScreenKey, contentName)
                onPlaylistAction(fromScreenKey, it)

                // Dismissal runs only after the log call and onPlaylistAction have used
                // fromScreenKey and the detail.
                dismissSheet()
            }
            1 -> with(target as PagerChildMusicFragment2) {
                val it = value as String?

                binding.setEmptyMessage(it)
            }
            // Mirrors a select-all flag into the header view model, then redraws position 0 so the
            // header row shows the new state.
            2 -> with(target as CloudMusicCacheDeleteFragment) {
                val it = value as Boolean

                headerViewModel.selectAll.value = it
                // listAdapter may be null, for example before the list is set up; in that case
                // only the view model is updated.
                listAdapter?.notifyItemChanged(0)
            }
            3 -> with(target as CloudVideoCacheDeleteFragment) {
                // A null value returns at once. An event whose content is already consumed also
                // returns, via the next line, so a replayed emission does not toggle selection
                // again.
                val it = value as Event<Boolean>? ?: return

                val event = it.contentIfNotHandled ?: return
                videoAdapter?.let { adapter ->
                    val current = adapter.contentItems
                    // Each row is returned unchanged; only DownloadedVideoItem rows get their mute
                    // flag set to the event value. The same items are resubmitted so the adapter
                    // re-binds them.
                    val newList = current.map {
                        if (it is ListItem.DownloadedVideoItem) {
                            it.viewModel.mute.set(event)
                        }
                        it
                    }

                    adapter.submitItems(newList)

                    val model = deleteViewModel
                    // true selects every video currently in cloudVideosView and false clears the
                    // selection. Both paths are skipped while a delete request is pending, so the
                    // selection is not changed under an active delete.
                    if (event) {
                        if (!model.isDeleteRequested) {
                            model.cloudVideosView.value?.let { videos ->
                                model.selectedItems.addAll(videos)
                                // hasSelection is recomputed from the set itself instead of being
                                // set to the event value, so an empty cloudVideosView leaves it
                                // false.
                                model.hasSelection.value = model.selectedItems.isNotEmpty()
                            }
                            model.updateAllSelected()
                        }
                    } else {
                        if (!model.isDeleteRequested) {
                            model.selectedItems.clear()
                            model.hasSelection.value = model.selectedItems.isNotEmpty()
                            model.updateAllSelected()
                        }
                    }
                }
            }
            // Rebuilds the playback-history delete list. Each emitted track becomes a
            // CheckableMusicItem backed by its own MusicItemViewModel2.
            4 -> with(target as DeletePlaybackHistoryFragment) {
                val it = value as List<ItemMusic>
                val adapter = binding.list.adapter as MusicListAdapter
                // The key is the track id for cloud tracks. For local tracks it joins artist,
                // album and title with underscores, so artist A, album B, title C gives A_B_C. The
                // same key goes to both the view-model provider and the list item.
                val list = it.map { music ->
                    val key = when (music) {
                        is ItemMusic.Cloud -> "${music.trackId}"
                        is ItemMusic.Local -> "${music.artistName}_${music.albumTitle}_${music.title}"
                    }
                    val viewModelLazy = ViewModelLazy2(
                        MusicItemViewModel2::class,
                        ConstantStringProvider(key),
                        ViewModelStoreProducer(FragmentProvider(this)),
                        PlaybackHistoryItemFactory(this, music)
                    )
                    // Reading value forces the view model to be created or fetched before its
                    // streams are observed.
                    val itemViewModel = viewModelLazy.value
                    // Earlier observers are removed before attaching, with viewLifecycleOwner as
                    // the lifecycle owner.
                    itemViewModel.musicEventsView.removeObservers(viewLifecycleOwner)
                    itemViewModel.playEventsView.removeObservers(viewLifecycleOwner)
                    // Selection events go to MusicItemSelectionHandler and play events to
                    // ItemMusicRemover, both bound to this fragment.
                    itemViewModel.musicEventsView.observeEvent(viewLifecycleOwner, MusicItemSelectionHandler(this))
                    itemViewModel.playEventsView.observeEvent(viewLifecycleOwner, ItemMusicRemover(this))
                    ListItem.CheckableMusicItem(key, viewModelLazy.value)
                }
                adapter.submitItems(list)
            }
            // Adds a single mini-player margin footer when the flag is true and clears the footers
            // otherwise. The safe cast makes this a no-op when the band list has no
            // EqualizerPresetAdapter.
            5 -> with(target as EqualizerFragment) {
                val isExist = value as Boolean?

                val adapter = binding.bandList.adapter as? EqualizerPresetAdapter
                adapter?.submitFooters(
                    if (isExist!!) {
                        arrayListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem())
                    } else {
                        arrayListOf()
                    }
                )
            }
            // Writes the emitted title into the video_title view inside the player's control view.
            // A null value clears the text.
            6 -> with(target as VideoPlayerFragment) {
                val it = value as String?

                val engine = exoPlayerView.controlView.findViewById<TextView>(R.id.video_title)
                engine.text = it
            }
            // Same footer toggle as the equalizer branch, applied to the album adapter.
            7 -> with(target as FavoriteAlbumFragment) {
                val isExist = value as Boolean?

                val adapter = binding.recyclerView.adapter as? AlbumAdapter
                adapter?.submitFooters(
                    if (isExist!!) {
                        arrayListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem())
                    } else {
                        arrayListOf()
                    }
                )
            }
            // Builds the favorite-artist list. Each favorite is unwrapped to its ItemArtist, and
            // the counter and header depend on whether any remain.
            8 -> with(target as FavoriteArtistFragment) {
                val it = value as List<ItemFavorite.Artist>
                val artists = it.map { it.itemArtist }
                val adapter = binding.indexList.adapter as ArtistListAdapter
                val counter = binding.counter
                // With 3 artists the counter shows 3 and is visible, and one
                // HeaderSummarySpaceItem is added. With 0 the counter root is GONE and the headers
                // are emptied. Its first text view is made visible in both cases.
                counter.setCount(artists.size)
                counter.firstTextView.visibility = View.VISIBLE
                counter.root.visibility = if (artists.isNotEmpty()) View.VISIBLE else View.GONE

                adapter.updateHeaders(
                    if (artists.isNotEmpty()) {
                        listOf(ListItem.HeaderSummarySpaceItem())
                    } else {
                        emptyList()
                    }
                )
                // Each artist gets its own ArtistDetailViewModel, whose action and favorite
                // streams are observed on the view lifecycle before the row is created.
                val items = artists.map { item ->
                    val viewModelLazy = ViewModelLazy2(
                        ArtistDetailViewModel::class,
                        ArtistIdProvider(item),
                        ViewModelStoreProducer(FragmentProvider(this)),
                        FavoriteArtistItemFactory(this, item)
                    )
                    val artistViewModel = viewModelLazy.value
                    artistViewModel.actionLive.observeEvent(viewLifecycleOwner, ArtistCloudOpener(this, this))
                    artistViewModel.favoriteFlow.observeEvent(viewLifecycleOwner, FavoriteArtistLogger(this))
                    ListItem.ArtistItem(item, viewModelLazy.value)
                }
                // getAndSet clears the flag in the same step, so only the first emission after it
                // was raised replaces the contents. Later emissions are diffed in.
                if (artistViewModel.sortChanged.getAndSet(false)) {
                    adapter.replaceContents(ArrayList(items))
                } else {
                    adapter.submitItems(items)
                }
                // The index bar is refreshed after the contents change so it reflects the new
                // list.
                binding.indexList.updateIndexBar()
            }
            // Same footer toggle, applied to the favorite music list.
            9 -> with(target as FavoriteMusicFragment) {
                val isExist = value as Boolean?

                val adapter = binding.musicListRecycler.adapter as? MusicListAdapter
                adapter?.submitFooters(
                    if (isExist!!) {
                        arrayListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem())
                    } else {
                        arrayListOf()
                    }
                )
            }
            // Mirrors the loading flag onto the pull-to-refresh spinner.
            10 -> with(target as FavoriteVideoFragment) {
                val it = value as Boolean

                binding.refreshLayout.isRefreshing = it
            }
            // Mirrors the loading flag onto the pull-to-refresh spinner of the playlist list.
            11 -> with(target as PlaylistListFragment) {
                val it = value as Boolean

                binding.refreshLayout.isRefreshing = it
            }
            // Shows a count header only for a non-empty library, so 4 playlists yield
            // HeaderSummaryCountsItem(4) and an empty list yields no header. Every row shares the
            // fragment's single itemMyPlaylistViewModel.
            12 -> with(target as LibraryFragment) {
                val it = value as List<ItemMyPlaylist.Library>

                val adapter = binding.recyclerView.adapter as MyPlaylistAdapter

                val items = mutableListOf<ListItem>()

                if (it.isNotEmpty()) {
                    items.add(ListItem.HeaderSummaryCountsItem(it.size))
                }
                adapter.updateHeaders(items)

                adapter.submitItems(it.map {
                    ListItem.MyPlaylistItem(it, itemMyPlaylistViewModel)
                })
            }
            // Builds notice rows, each with its own ItemInfoViewModel, whose infoEvent is routed
            // to ItemInfoClickLambda.
            13 -> with(target as InfoListFragment2) {
                val it = value as List<ItemInfo>

                val list = it.map {
                    val viewModelLazy = ViewModelLazy2(
                        ItemInfoViewModel::class,
                        NoticeIdProvider3(it),
                        ViewModelStoreProducer(FragmentProvider(this)),
                        ViewModelFactoryProducer(this)
                    )
                    viewModelLazy.value.infoEvent.observeEvent(this, ItemInfoClickLambda(this, this))
                    ListItem.InformationItem(it, viewModelLazy.value)
                }

                (binding.recyclerView.adapter as ListInfoAdapter).submitItems(list)
            }
            // Any non-null event triggers a reload with false. The event's content is never read,
            // so its handled state does not matter here.
            14 -> with(target as MoreContentsFragment) {
                val needReloadFavoritePlaylist = value as Event<Nothing>?

                if (needReloadFavoritePlaylist != null) {
                    contentsViewModel.load(false)
                }
            }
            // Replaces the adapter's whole content with a single empty-message row holding the
            // emitted text.
            15 -> with(target as MusicListAdapter) {
                val it = value as String

                submitItems(listOf(ListItem.EmptyMessage(it)))
            }
            // Same as id 13, but it uses NoticeIdProvider and routes events to
            // ItemInfoNoticeHandler.
            16 -> with(target as InfoListFragment) {
                val it = value as List<ItemInfo>

                val list = it.map {
                    val viewModelLazy = ViewModelLazy2(
                        ItemInfoViewModel::class,
                        NoticeIdProvider(it),
                        ViewModelStoreProducer(FragmentProvider(this)),
                        ViewModelFactoryProducer(this)
                    )
                    viewModelLazy.value.infoEvent.observeEvent(this, ItemInfoNoticeHandler(this, this))
                    ListItem.InformationItem(it, viewModelLazy.value)
                }

                (binding.recyclerView.adapter as ListInfoAdapter).submitItems(list)
            }
            // Forwards a non-null album search name to the pager view model's query.
            17 -> with(target as ChildAlbumFragment) {
                val name = value as String?

                if (name != null) {
                    // postValue is used, so the update reaches searchQuery asynchronously on the
                    // main thread. A null name is dropped.
                    pagerViewModel.searchQuery.postValue(name)
                }
            }
            // Builds the artist's video list with a count header, accepting cloud videos only.
            18 -> with(target as ArtistMusicVideoFragment) {
                val it = value as List<ItemVideo>

                val adapter = binding.fastScrollRecyclerView.adapter as VideoListAdapter
                val counter = binding.emptyStateBinding
                // The count is set even when it is zero, but the counter root and header appear
                // only for a non-empty list.
                counter.setCount(it.size)
                counter.textView.visibility = View.VISIBLE
                counter.root.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                adapter.updateHeaders(
                    if (it.isNotEmpty()) {
                        listOf(ListItem.HeaderSummarySpaceItem())
                    } else {
                        emptyList()
                    }
                )
                adapter.submitItems(it.map { video ->
                    when (video) {
                        is ItemVideo.Cloud -> {
                            val viewModelLazy = ViewModelLazy2(
                                ItemVideoViewModel::class,
                                TrackIdSupplier2(video),
                                ViewModelStoreProducer(FragmentProvider(this)),
                                VideoItemViewModelProducer(this, video)
                            )
                            val videoViewModel = viewModelLazy.value
                            // isFavorite is true only when this row's cloud track id equals
                            // mainViewModel.currentTrackId. If itemVideoData is null the left side
                            // is null, and it matches only a null current id.
                            videoViewModel.isFavorite.value =
                                (videoViewModel.itemVideoData.value as ItemVideo.Cloud?)?.trackId == mainViewModel.currentTrackId.value
                            // isDownloadable copies mainViewModel.isPreparing as it is at build
                            // time; later changes are not propagated by this branch.
                            videoViewModel.isDownloadable.value = mainViewModel.isPreparing.value
                            val observedViewModel = viewModelLazy.value
                            // Four result streams are observed per row; the share stream's handler
                            // also receives the row's own view model.
                            observedViewModel.favoriteResultData.observeEvent(viewLifecycleOwner, PlayVideoLambda(this, this))
                            observedViewModel.deleteResultData.observeEvent(viewLifecycleOwner, VideoMenuAction(this, this))
                            observedViewModel.toggleFavoriteResultData.observeEvent(viewLifecycleOwner, VideoAnalyticsAction(this))
                            observedViewModel.shareResultData.observeEvent(viewLifecycleOwner, ActivityShowAction(observedViewModel, this))
                            ListItem.VideoItem(viewModelLazy.value, viewLifecycleOwner)
                        }
                        else -> throw IllegalArgumentException("Unknown ItemVideo $video")
                    }
                })
                binding.fastScrollRecyclerView.updateIndexBar()
            }
            // Same footer toggle, applied to the other-menu list.
            19 -> with(target as OtherMenuFragment) {
                val isExist = value as Boolean?

                val adapter = binding.list.adapter as? ListMenuAdapter
                adapter?.submitFooters(
                    if (isExist!!) {
                        arrayListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem())
                    } else {
                        arrayListOf()
                    }
                )
            }
            // Builds playlist rows, each with a PlaylistDetailViewModel3 whose four event streams
            // are observed before the row is created; the row keeps the playlist's availableFlag.
            20 -> with(target as PagerChildPlaylistFragment) {
                val it = value as List<ItemPlaylist>

                (binding.list.adapter as PlaylistAdapter).submitItems(it.map { playlist ->
                    val viewModelLazy = ViewModelLazy2(
                        PlaylistDetailViewModel3::class,
                        PlaylistKeyProvider(playlist),
                        ViewModelStoreProducer(FragmentProvider(this)),
                        PlaylistItemProvider2(this, playlist)
                    )
                    val playlistViewModel = viewModelLazy.value
                    playlistViewModel.playlistEvent.observeEvent(viewLifecycleOwner, PlaylistActionHandler(playlistViewModel, this, this))
                    playlistViewModel.removeEvent.observeEvent(viewLifecycleOwner, PlaylistItemClickAction(this))
                    playlistViewModel.event.observeEvent(viewLifecycleOwner, PlaylistItemObserver(this))
                    playlistViewModel.updateEvent.observeEvent(viewLifecycleOwner, PlaylistHistoryCallback(this, this))
                    ListItem.PlaylistItem(playlist, viewModelLazy.value, availableFlag = playlist.availableFlag)
                })
            }
            // Same footer toggle, applied to the video playback history list.
            21 -> with(target as PlaybackHistoryVideoFragment2) {
                val isExist = value as Boolean?

                val adapter = binding.fastScrollRecyclerView.adapter as? VideoListAdapter
                adapter?.submitFooters(
                    if (isExist!!) {
                        arrayListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem())
                    } else {
                        arrayListOf()
                    }
                )
            }
            // Builds the player queue. Each pair carries a key and a track, and the pair's
            // position is treated as its queue index.
            22 -> with(target as ShareFragment) {
                val itemMusics = value as List<Pair<String, ItemMusic>>

                val items = itemMusics.mapIndexed { index, pair ->
                    val key = pair.first
                    val itemMusic = pair.second
                    val viewModelLazy = ViewModelLazy2(
                        ItemMusicPlayerViewModel::class,
                        ConstantStringProvider(key),
                        ViewModelStoreProducer(FragmentProvider(this)),
                        PlayerMusicItemFactory(this, itemMusic, key)
                    )
                    val musicViewModel = viewModelLazy.value
                    // QueueSkipHandler receives the row index, so each row's player command is
                    // tied to its own queue position.
                    musicViewModel.playerCommandPublic.observeEvent(this, QueueSkipHandler(this, index))
                    musicViewModel.errorEventPublic.observeEvent(viewLifecycleOwner, PlayerMusicMenuAction(this))
                    // The flag is reset to false before the check below, so a reused view model
                    // cannot keep a stale true. With playerQueueIndex 2 only the third row ends
                    // true, and with no current music every row stays false.
                    viewModelLazy.value.favoriteStatusPublic.value = false
                    val currentMusic: PlayerMusic? = viewModel.currentMusic.value
                    if (currentMusic != null && index == currentMusic.playerQueueIndex) {
                        viewModelLazy.value.favoriteStatusPublic.value = true
                    }

                    ListItem.MusicPlayerItem(itemMusic, viewModelLazy.value, key)
                }
                val adapter = binding.playingList.adapter as MusicPlayerAdapter
                // A raised attachment flag is consumed here, and the list is replaced wholesale
                // with animations restored. Otherwise a non-empty list is diffed without
                // animations, and a first fill is diffed with them.
                if (viewModel.attachment.getAndSet(false)) {
                    ensureItemAnimator()
                    adapter.replaceContents(ArrayList(items))
                } else if (adapter.contentItems.isNotEmpty()) {
                    // Partial update without item animations
                    binding.playingList.itemAnimator = null
                    adapter.submitItems(items)
                } else {
                    ensureItemAnimator()
                    adapter.submitItems(items)
                }
            }
            // Same footer toggle, applied to the playlist result list.
            23 -> with(target as SearchResultFragment) {
                val isExist = value as Boolean?

                val adapter = binding.resultList.adapter as? PlaylistAdapter
                adapter?.submitFooters(
                    if (isExist!!) {
                        arrayListOf<ListItem>(ListItem.FooterMiniPlayerMarginItem())
                    } else {
                        arrayListOf()
                    }
                )
            }
            // Compares the result's input text with what is currently typed in the search box.
            24 -> with(target as SearchFragment) {
                val it = value as SearchResult

                val unused = if (it.searchInputText == binding.searchInput.text.toString()) {

                } else {

                }
            }
            // Recomputes the load-more footer from resultPagesView: the footer is on when the
            // first page value is above 0, and nothing happens when that value is null. The
            // emitted flag itself is not read.
            25 -> with(target as SearchResultAlbumFragment) {
                val isExist = value as Boolean?

                albumViewModel.resultPagesView.value?.let {
                    updateFooter(it.first > 0, footerViewModel)
                }
            }
            // Builds the all-tab music results and decides whether the more link can be used.
            26 -> with(target as AllTabFragment) {
                val it = value as SearchMusics

                // A new layout change listener is added on every emission of this branch.
                binding.musicList.addOnLayoutChangeListener(OneShotLayoutListener(this))
                val adapter = binding.musicList.adapter as MusicListAdapter
                val list = it.items.map { item ->
                    val viewModelLazy = ViewModelLazy2(
                        ItemMusicViewModel2::class,
                        CloudTrackIdProvider3(item),
                        ViewModelStoreProducer(FragmentProvider(this)),
                        SearchResultMusicItemFactory(this, item)
                    )
                    val musicViewModel = viewModelLazy.value
                    musicViewModel.navigateEvent.observeEvent(viewLifecycleOwner, SearchResultPlayLambda(this, this))
                    musicViewModel.shareEvent.observeEvent(viewLifecycleOwner, SearchPlayAllAction(this, this))
                    musicViewModel.downloadErrorEvent.observeEvent(viewLifecycleOwner, SearchAllTabAction(this))
                    musicViewModel.dialogEvent.observeEvent(viewLifecycleOwner, ActivityShowAction2(musicViewModel, this))
                    ListItem.MusicItem(viewModelLazy.value)
                }
                // A positive nextId shows the more link and makes it clickable. Zero or a negative
                // value hides it with INVISIBLE, which keeps its space in the layout, and also
                // disables clicks.
                if (it.nextId > 0) {
                    binding.textMoreMusic.visibility = View.VISIBLE
                    binding.textMoreMusic.isClickable = true
                } else {
                    binding.textMoreMusic.visibility = View.INVISIBLE
                    binding.textMoreMusic.isClickable = false
                }
                adapter.submitItems(list)
            }
            // Shows artist search results. A null pair or a null list returns before the adapter
            // is touched, so the previous results stay on screen.
            27 -> with(target as SearchResultFragment2) {
                val pair = value as Pair<Long, List<ItemArtist.Cloud>?>? ?: return
                val artists = pair.second ?: return

                val adapter = binding.resultList.adapter as ArtistListAdapter

                val items = artists.map { item ->
                    val viewModelLazy = ViewModelLazy2(
                        ArtistDetailViewModel::class,
                        ArtistIdProvider2(item),
                        ViewModelStoreProducer(FragmentProvider(this)),
                        ArtistItemCreator(this, item)
                    )
                    val artistViewModel = viewModelLazy.value
                    artistViewModel.actionLive.observeEvent(viewLifecycleOwner, SearchContentsArtistClickAction(this, this))
                    artistViewModel.favoriteFlow.observeEvent(viewLifecycleOwner, CloudArtistAnalyticsAction(this))
                    ListItem.ArtistItem(item, viewModelLazy.value)
                }
                // The list is always replaced rather than diffed, so each emission is treated as a
                // fresh result set.
                adapter.replaceContents(ArrayList(items))

                // setSearchVisible receives true only when there are no artists; the footer is
                // enabled when the pair's first value is above 0.
                contentsViewModel.setSearchVisible(items.isEmpty())
                updateFooter(pair.first > 0, footerViewModel)
            }
            // Same footer recompute as id 25, but it uses the music result pages and the lazily
            // created load-more view model.
            28 -> with(target as SearchResultFragment4) {
                val isExist = value as Boolean?

                searchResultMusicViewModel.let {
                    it.resultPagesView.value?.let {
                        updateFooter(it.first > 0, footerLoadMoreViewModelLazy.value)
                    }
                }
            }
            else -> with(target as SearchResultFragment) {
                // Shows playlist search results. A null pair or a null list returns early and
                // leaves the adapter unchanged.
                val pair = value as Pair<Long, List<ItemPlaylist>?>? ?: return
                val playlists = pair.second ?: return

                val adapter = binding.resultList.adapter as PlaylistAdapter

                val items = playlists.map { item ->
                    val viewModelLazy = ViewModelLazy2(
                        PlaylistDetailViewModel3::class,
                        PlaylistKeyProvider(item),
                        ViewModelStoreProducer(FragmentProvider(this)),
                        PlaylistItemFactoryProvider(this, item)
                    )
                    val playlistViewModel = viewModelLazy.value
                    playlistViewModel.playlistEvent.observeEvent(viewLifecycleOwner, PlaylistItemClickLambda(this, this, playlistViewModel))
                    playlistViewModel.removeEvent.observeEvent(viewLifecycleOwner, PlaylistSearchTracker(this, this))
                    playlistViewModel.event.observeEvent(viewLifecycleOwner, PlaylistSearchAnalyticsHandler(this))
                    playlistViewModel.updateEvent.observeEvent(viewLifecycleOwner, PlaylistSearchHistoryCallback(this, this))
                    ListItem.PlaylistItem(item, viewModelLazy.value)
                }
                // The list is replaced wholesale, and then visibility and footer follow the same
                // rules as the artist result branch.
                adapter.replaceContents(ArrayList(items))

                contentsViewModel.setSearchVisible(items.isEmpty())
                updateFooter(pair.first > 0, footerLoadMoreViewModel)
            }
        }
    }
}
