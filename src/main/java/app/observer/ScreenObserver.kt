/*
 * Routes LiveData emissions to screen-specific UI updates through one Observer class: the integer
 * kind picks a branch of onChanged, and target is cast to the activity, fragment, sheet or view
 * model that branch changes. Each branch casts the emitted value to the type it expects, so the
 * kind, the target's class and the observed data's type must all agree, or a ClassCastException is
 * thrown. Several branches rebuild list footers from a player-active flag, while others rebuild
 * list contents and create one keyed view model per item. The companion's isFirstObservation map,
 * shared by all instances, keeps those per-item view models from gaining duplicate observers when
 * the same list is emitted again.
 */
package app.observer

import app.ui.list.AlbumAdapter as AlbumListAdapter
import app.ui.list.ArtistListAdapter
import app.ui.list.CloudDownloadAdapter
import app.ui.list.ListMenuAdapter
import app.ui.list.MusicListAdapter
import app.ui.list.MusicPlayerAdapter as PlayerMusicListAdapter
import app.ui.list.VideoListAdapter
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.usecase.PermissionUseCase
import app.event.Event
import app.livedata.observeChanges as observeData
import app.livedata.observeEvent
import app.ui2.AbstractCtxBottomSheet
import app.ui2.MusicItemFactoryProvider2 as AddMusicFactoryProducer
import app.ui2.StringProvider as AddMusicKeyProducer
import app.ui2.AlbumClickObserver
import app.ui2.AlbumFactoryProducer
import app.ui2.AlbumItemClickHandler2 as AlbumFavoriteObserver
import app.ui2.SearchAllResultCallback as AlbumMenuClickObserver
import app.ui2.AlbumCloudClickHandler as AlbumPlayingObserver
import app.ui2.AlbumTitleProvider2
import app.ui2.ArtistPagerChildFragment
import app.ui2.CheckStateObserver
import app.ui2.ChildAlbumFragment
import app.ui2.ChildMusicFragment
import app.ui2.ClickEventObserver
import app.ui2.CloudMusicCacheDeleteFragment
import app.ui2.CloudVideoCacheDeleteFragment
import app.ui2.FavoriteAlbumFragment
import app.ui2.FavoriteArtistFragment
import app.ui2.FavoriteMusicFragment
import app.ui2.FavoriteVideoFragment
import app.ui2.LibraryFragment
import app.ui2.MenuFragment
import app.ui2.MoreContentsFragment
import app.ui2.OneShotLayoutListener2
import app.ui2.OtherMenuFragment
import app.ui2.PagerChildMusicFragment
import app.ui2.PagerChildMusicFragment2
import app.ui2.PagerChildPlaylistFragment
import app.ui2.HistoryHost as PlaybackHistoryMusicFragment
import app.ui2.ShareFragment as PlayerFragment
import app.ui2.SearchResultFragment as PlaylistSearchFragment
import app.ui2.AllTabFragment as SearchResultAllFragment
import app.ui2.SearchResultFragment2
import app.ui2.SearchResultTieupFragment
import app.ui2.SplashFragment
import app.ui2.VideoListFragment
import app.ui2.ArtistMusicVideoFragment as VideoPagerChildFragment
import app.ui2.VideoPlayerFragment
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.Information
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.PlayerMusic
import jp.alvono.recmusic.model.Screen
import jp.alvono.recmusic.model.SearchAlbums
import jp.alvono.recmusic.model.SortOrder
import jp.alvono.recmusic.ui.activity.MainActivity
import app.settings.HomeTab
import permission.PermissionCallback
import app.ui3.FragmentProvider
import app.ui3.ViewModelLazy2 as KeyedViewModelLazy
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.AddMusicChildViewModel
import app.viewmodel2.ArtistDetailViewModel
import app.viewmodel2.ItemAddMusicViewModel
import app.viewmodel2.AlbumDetailViewModel2
import java.util.WeakHashMap

/**
 * Shared observer; [kind] selects the handling applied to [target] when the observed value changes.
 */
class ScreenObserver(
    val target: Any,
    val kind: Int
) : Observer<Any?> {

    /**
     * The map is held in the companion, so it is shared by every ScreenObserver. Because it is a
     * WeakHashMap, its keys (the item view models) are held weakly, and an entry can disappear
     * once its view model is no longer referenced elsewhere.
     */
    companion object {
        // Shared, as some screens make a new ScreenObserver for each emission.
        private val observedOwners = WeakHashMap<Any, Any>()

        /**
         * put returns the owner stored before, and !== compares identity. Trace: (vm, ownerA)
         * first gives null, so true; (vm, ownerA) again gives ownerA, so false; (vm, ownerB) gives
         * ownerA, so true, and ownerB replaces it. A recreated view lifecycle therefore counts as
         * a first observation again.
         */
        fun isFirstObservation(viewModel: Any, owner: Any): Boolean =
            observedOwners.put(viewModel, owner) !== owner
    }

    /**
     * onChanged returns nothing and has no shared state besides the companion map. Each branch
     * reads only its own target and value.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The tab is nullable. A null tab, or any tab other than SEARCH and LIBRARY,
                // selects the HOME screen, whose navigationId is then written to the bottom
                // navigation's selected item.
                val tab = value as HomeTab?
                val screen = when (tab) {
                    HomeTab.SEARCH -> Screen.SEARCH
                    HomeTab.LIBRARY -> Screen.LIBRARY
                    else -> Screen.HOME
                }
                (target as MainActivity).binding.bottomNav.selectedItemId = screen.navigationId
            }
            1 -> {
                // Footer branch. An active player adds one mini-player margin footer so the last
                // row is not hidden behind the mini player, and an inactive player submits an
                // empty footer list.
                val isPlayerActive = value as Boolean
                val fragment = target as MenuFragment
                val adapter = fragment.binding.list.adapter
                // The is-check makes this a no-op when the list has no adapter yet or has one of
                // another type.
                if (adapter is ListMenuAdapter) {
                    val footers: List<ListItem> = if (isPlayerActive) {
                        listOf(ListItem.FooterMiniPlayerMarginItem())
                    } else {
                        arrayListOf()
                    }
                    // The footers are always handed over as a new ArrayList, whichever branch
                    // built them.
                    adapter.submitFooters(ArrayList(footers))
                }
            }
            2 -> {
                val myPlaylistDetail = value as MyPlaylistDetail.Default
                // The target here is a context-menu bottom sheet. The emitted playlist detail is
                // the playlist chosen as the destination of the action.
                val sheet = target as AbstractCtxBottomSheet
                // Only a Playlist context menu supplies a source name. Any other menu logs an
                // empty string instead.
                val sourceName = when (val menu = sheet.ctxMenu) {
                    is CtxMenu.Playlist -> menu.playlist.playlistName
                    else -> ""
                }
                sheet.firebaseAnalyticsHelper.logPlayLast(
                    sheet.fromScreenKey,
                    sourceName,
                    null,
                )
                // The analytics log runs first, then the playlist action, and the sheet is
                // dismissed only after both have read fromScreenKey.
                sheet.onMyPlaylistAction(sheet.fromScreenKey, myPlaylistDetail)
                sheet.dismissSheet()
            }
            3 -> {
                val isPlayerActive = value as Boolean
                // This is the same footer logic as kind 1, applied to a MusicListAdapter on the
                // pager child's recycler view.
                val fragment = target as PagerChildMusicFragment2
                val adapter = fragment.binding.recyclerView.adapter
                if (adapter is MusicListAdapter) {
                    val footers: List<ListItem> = if (isPlayerActive) {
                        listOf(ListItem.FooterMiniPlayerMarginItem())
                    } else {
                        arrayListOf()
                    }
                    adapter.submitFooters(ArrayList(footers))
                }
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val checkItemMusicList = value as List<AddMusicChildViewModel.SelectableItem>
                val fragment = target as ChildMusicFragment
                // This cast is unchecked, so a missing adapter or one of another type throws
                // rather than skipping the update.
                val listAdapter = fragment.binding.recyclerView.adapter as MusicListAdapter
                // The headers are replaced on every emission with one sync header built from the
                // fragment's headerSyncModel.
                listAdapter.updateHeaders(
                    listOf(ListItem.HeaderSyncLibraryItem(fragment.headerSyncModel))
                )
                // Each selectable item becomes one AddMusicItem, in emission order. Trace: a Cloud
                // track with trackId 42 gets id "cloud:42", and a Local track with msMediaId 42
                // gets id "local:42".
                val submitItems = buildList {
                    for (checkItemMusic in checkItemMusicList) {
                        // Cloud tracks are keyed by track id and local tracks by media id. Each
                        // kind has its own prefix, so equal numbers from both kinds map to
                        // different view models.
                        val id = when (val itemMusic = checkItemMusic.item) {
                            is ItemMusic.Cloud -> "cloud:${itemMusic.trackId}"
                            is ItemMusic.Local -> "local:${itemMusic.msMediaId}"
                        }
                        // One view model per music item, keyed by its id
                        val viewModelLazy = KeyedViewModelLazy(
                            ItemAddMusicViewModel::class,
                            AddMusicKeyProducer(id),
                            ViewModelStoreProducer(FragmentProvider(fragment)),
                            AddMusicFactoryProducer(fragment, checkItemMusic),
                        )
                        // Observers are added once per view model and view lifecycle, so
                        // resubmitting the list does not add more.
                        val itemViewModel = viewModelLazy.value
                        if (isFirstObservation(itemViewModel, fragment.viewLifecycleOwner)) {
                            // The add result goes to CheckStateObserver and the delete result to
                            // ClickEventObserver, both bound to the fragment's view lifecycle
                            // owner.
                            itemViewModel.addResult.observeData(fragment.viewLifecycleOwner, CheckStateObserver(fragment))
                            itemViewModel.deleteResult.observeData(fragment.viewLifecycleOwner, ClickEventObserver(fragment))
                        }
                        add(ListItem.AddMusicItem(id, viewModelLazy.value))
                    }
                }
                // The whole list is submitted each time, with the sync header kept separately.
                listAdapter.submitItems(submitItems)
            }
            5 -> {
                val event = value as Event<*>?
                val fragment = target as CloudMusicCacheDeleteFragment
                // A null event, or one already taken, is ignored.
                if (event == null) return
                // The content is read through contentIfNotHandled, so a second observer of the
                // same Event gets null and returns here.
                val selected = event.contentIfNotHandled as Boolean? ?: return
                // Without an adapter the branch returns before either the rows or the selection
                // model change.
                val listAdapter = fragment.listAdapter ?: return
                // The map returns the same item objects. Only the checked flag of each
                // DownloadMusicItem's view model is changed, and other row types pass through as
                // they are before the list is resubmitted.
                val submitItems = listAdapter.contentItems.map { item ->
                    if (item is ListItem.DownloadMusicItem) {
                        item.viewModel.checked.set(selected)
                    }
                    item
                }
                listAdapter.submitItems(submitItems)

                // Both the select-all and the clear paths are skipped while a delete is already
                // requested, but the row checkboxes above have already been updated.
                if (selected) {
                    val model = fragment.cacheDeleteViewModel
                    if (!model.isDeleteRequested) {
                        // Every cached cloud music is added: each pair's first element is the
                        // cloud item. If cloudMusics is null, the selection is left
                        // unchanged, but setAll still runs.
                        model.cloudMusics.value?.map { pair ->
                            pair.first as ItemMusic.Cloud
                        }?.let { items ->
                            model.selectedItems.addAll(items)
                            // Trace: with three cached pairs, three cloud items are added and
                            // hasSelection becomes true. With an empty list, nothing is added and
                            // hasSelection reflects whatever was already selected.
                            model.hasSelection.value = model.selectedItems.isNotEmpty()
                        }
                        model.updateAllSelected()
                    }
                } else {
                    val model = fragment.cacheDeleteViewModel
                    if (!model.isDeleteRequested) {
                        // After the clear, hasSelection becomes false, and updateAllSelected runs
                        // afterwards so it sees the emptied selection.
                        model.selectedItems.clear()
                        model.hasSelection.value = model.selectedItems.isNotEmpty()
                        model.updateAllSelected()
                    }
                }
            }
            6 -> {
                val isPlayerActive = value as Boolean
                val fragment = target as CloudVideoCacheDeleteFragment
                val adapter = fragment.binding.recyclerView.adapter
                if (adapter is CloudDownloadAdapter) {
                    val footers: List<ListItem> = if (isPlayerActive) {
                        // This list always keeps a plain margin footer. Trace: active gives
                        // [FooterMarginItem, FooterMiniPlayerMarginItem], and inactive gives
                        // [FooterMarginItem].
                        listOf(ListItem.FooterMarginItem(), ListItem.FooterMiniPlayerMarginItem())
                    } else {
                        listOf(ListItem.FooterMarginItem())
                    }
                    adapter.submitFooters(ArrayList(footers))
                }
            }
            7 -> {
                val artist = value as String?
                val fragment = target as VideoPlayerFragment
                // The artist name sits inside the player's control view, so it is looked up by id
                // there rather than through the fragment binding.
                val view = fragment.exoPlayerView.controlView.findViewById<View>(R.id.artist_name)
                (view as TextView).setText(artist)
            }
            8 -> {
                val query = value as String?
                val fragment = target as FavoriteAlbumFragment
                // A null query leaves the filter as it is. postValue hands the value to the main
                // thread later, so the filter changes after this call returns.
                if (query != null) {
                    fragment.favoriteAlbumViewModel.filterQuery.postValue(query)
                }
            }
            9 -> {
                val query = value as String?
                (target as FavoriteArtistFragment).binding.setEmptyMessage(query)
            }
            10 -> {
                val query = value as String?
                val fragment = target as FavoriteMusicFragment
                // Same rule as kind 8, but the query goes to the music view model's searchQuery.
                if (query != null) {
                    fragment.favoriteMusicViewModel.searchQuery.postValue(query)
                }
            }
            11 -> {
                val sortOrder = value as SortOrder?
                val fragment = target as FavoriteVideoFragment
                val listAdapter = fragment.binding.recyclerView.adapter as VideoListAdapter
                // The adapter receives the new order before the index bar is toggled and
                // refreshed.
                listAdapter.sortOrder = sortOrder
                // The index bar is shown only for title and artist-name ordering. A null order, or
                // any other order, hides it.
                val indexBarVisible = when (sortOrder) {
                    SortOrder.TITLE -> true
                    SortOrder.ARTIST_NAME -> true
                    else -> false
                }
                fragment.binding.recyclerView.setIndexBarVisibilityWithPadding(indexBarVisible)
                fragment.binding.recyclerView.updateIndexBar()
            }
            12 -> {
                val isPlayerActive = value as Boolean
                val fragment = target as VideoListFragment
                val adapter = fragment.binding.recyclerView.adapter
                if (adapter is VideoListAdapter) {
                    val footers: List<ListItem> = if (isPlayerActive) {
                        listOf(ListItem.FooterMiniPlayerMarginItem())
                    } else {
                        arrayListOf()
                    }
                    adapter.submitFooters(ArrayList(footers))
                }
            }
            13 -> {
                val hasSelection = value as Boolean
                val fragment = target as LibraryFragment
                // The header's edit-playlist control is enabled exactly when the emitted selection
                // flag is true.
                fragment.headerEditPlaylistViewModel.enabledState.value = hasSelection
            }
            14 -> {
                // This branch ignores the emitted value and reads the view model's current state
                // instead, so it acts as a trigger only.
                val fragment = target as MoreContentsFragment
                // The footer is touched only for moreType 2, and every other type does nothing
                // here.
                if (fragment.contentsViewModel.moreType == 2) {
                    val contentsState = fragment.contentsViewModel.artistMusics.value
                    // The first element of the state is the next offset. Any value above zero
                    // means another page exists, and a missing state leaves the footer untouched.
                    val hasVideos = if (contentsState != null) {
                        (contentsState.first as Number).toLong() > 0L
                    } else {
                        null
                    }
                    if (hasVideos != null) {
                        fragment.updateFooter(hasVideos)
                    }
                }
            }
            15 -> {
                @Suppress("UNCHECKED_CAST")
                val albums = value as List<ItemAlbum>
                val fragment = target as ChildAlbumFragment
                // The albums are stored in the pager view model before any view is updated.
                fragment.offlinePagerViewModel.albumItems.value = albums
                val countBinding = fragment.binding.toolbar
                // The count text is always made visible, but the whole toolbar row is hidden when
                // there are no albums.
                countBinding.setCount(albums.size)
                countBinding.textView.visibility = View.VISIBLE
                countBinding.root.visibility = if (albums.isNotEmpty()) View.VISIBLE else View.GONE

                val listAdapter = fragment.binding.list.adapter as AlbumListAdapter
                // The summary-space header appears only when at least one album exists, so an
                // empty list shows no header.
                listAdapter.updateHeaders(if (albums.isNotEmpty()) listOf(ListItem.HeaderSummarySpaceItem()) else emptyList())

                val submitItems = buildList {
                    for (album in albums) {
                        // Every row shares the fragment's single offline-album item view model.
                        add(ListItem.OfflineAlbumItem(album, fragment.itemOfflineAlbumViewModel))
                    }
                }
                listAdapter.replaceContents(ArrayList(submitItems))
                // The index bar is refreshed after the contents are replaced, so it reflects the
                // new rows.
                fragment.binding.list.updateIndexBar()
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val offlineArtists = value as List<String>
                val fragment = target as ArtistPagerChildFragment
                val countBinding = fragment.binding.toolbarInclude
                countBinding.setCount(offlineArtists.size)
                countBinding.textView.visibility = View.VISIBLE
                // The count toolbar follows the same rule as kind 15: the text is always visible
                // and the row is hidden when the list is empty.
                countBinding.root.visibility = if (offlineArtists.isNotEmpty()) View.VISIBLE else View.GONE

                val listAdapter = fragment.binding.indexList.adapter as ArtistListAdapter
                listAdapter.updateHeaders(if (offlineArtists.isNotEmpty()) listOf(ListItem.HeaderSummarySpaceItem()) else emptyList())
                val submitItems = buildList {
                    for (artistName in offlineArtists) {
                        add(ListItem.OfflineArtistItem(artistName, fragment.itemOfflineArtistViewModel))
                    }
                }
                // Unlike kind 15, these rows go through submitItems and all share the fragment's
                // offline-artist item view model.
                listAdapter.submitItems(submitItems)
                fragment.binding.indexList.updateIndexBar()
            }
            17 -> {
                val artist = value as String?
                (target as VideoPagerChildFragment).binding.setTitle(artist)
            }
            18 -> {
                val information = value as Information
                val fragment = target as OtherMenuFragment
                // The information item is expanded when there is at least one notice or at least
                // one maintenance entry, and collapsed when both lists are empty.
                fragment.itemMenuInformationViewModel.isExpanded.set(
                    information.noticeList.isNotEmpty() || information.maintenanceList.isNotEmpty()
                )
            }
            19 -> {
                @Suppress("UNCHECKED_CAST")
                val itemMusicList = value as List<ItemMusic>
                val fragment = target as PlaybackHistoryMusicFragment
                // The list is passed through as emitted to the pager view model.
                fragment.playbackHistoryPagerViewModel.musicList.value = itemMusicList
            }
            20 -> {
                val query = value as String?
                (target as PagerChildPlaylistFragment).binding.setEmptyMessage(query)
            }
            21 -> {
                val music = value as PlayerMusic
                val fragment = target as PlayerFragment
                val adapter = fragment.binding.playingList.adapter as PlayerMusicListAdapter
                // The previous row is the one whose playing mark (favoriteStatusPublic) is set. When no row
                // has it, nothing is cleared.
                val currentSelected = adapter.contentItems.firstOrNull { item ->
                    (item as ListItem.MusicPlayerItem).viewModel.favoriteStatusPublic.value == true
                }
                // getOrNull leaves nextSelected null when playerQueueIndex is outside the list, so
                // no row is newly marked.
                val nextSelected = adapter.contentItems.getOrNull(music.playerQueueIndex)
                // The mark is cleared before it is set, so when the old and new rows are the same
                // row it ends up set. Trace: moving from row 2 to index 5 clears row 2 and sets
                // row 5, while index 7 in a 5-row list only clears row 2.
                if (currentSelected != null) {
                    (currentSelected as ListItem.MusicPlayerItem).viewModel.favoriteStatusPublic.value = false
                }
                if (nextSelected != null) {
                    (nextSelected as ListItem.MusicPlayerItem).viewModel.favoriteStatusPublic.value = true
                }
            }
            22 -> {
                val isPlayerActive = value as Boolean
                val fragment = target as PagerChildMusicFragment
                val listAdapter = fragment.binding.recyclerView.adapter
                if (listAdapter is MusicListAdapter) {
                    val footers: List<ListItem> = if (isPlayerActive) {
                        listOf(ListItem.FooterMiniPlayerMarginItem())
                    } else {
                        arrayListOf()
                    }
                    listAdapter.submitFooters(ArrayList(footers))
                }
            }
            23 -> {
                val searchAlbums = value as SearchAlbums
                val fragment = target as SearchResultAllFragment
                // A new layout-change listener is added to the album list on every emission.
                fragment.binding.albumList.addOnLayoutChangeListener(OneShotLayoutListener2(fragment))
                val albumAdapter = fragment.binding.albumList.adapter as AlbumListAdapter
                val submitItems = buildList {
                    // Every album is cast to ItemAlbum.Cloud when its row is built.
                    for (album in searchAlbums.items) {
                        // One view model per album, keyed by the album
                        val viewModelLazy = KeyedViewModelLazy(
                            AlbumDetailViewModel2::class,
                            AlbumTitleProvider2(album),
                            ViewModelStoreProducer(FragmentProvider(fragment)),
                            AlbumFactoryProducer(fragment, album),
                        )
                        val itemViewModel = viewModelLazy.value
                        // Each new album view model gets four observers bound to the view
                        // lifecycle. Two are registered through observeData and two through
                        // observeEvent.
                        if (isFirstObservation(itemViewModel, fragment.viewLifecycleOwner)) {
                            itemViewModel.playEventState.observeData(fragment.viewLifecycleOwner, AlbumFavoriteObserver(fragment, fragment))
                            itemViewModel.addEventState.observeEvent(fragment.viewLifecycleOwner, AlbumClickObserver(fragment, fragment))
                            itemViewModel.downloadEventState.observeData(fragment.viewLifecycleOwner, AlbumPlayingObserver(fragment, fragment))
                            itemViewModel.favoriteResultState.observeEvent(fragment.viewLifecycleOwner, AlbumMenuClickObserver(fragment))
                        }
                        add(ListItem.AlbumItem(album as ItemAlbum.Cloud, viewModelLazy.value))
                    }
                }
                // A positive nextId shows the "more" text and makes the album area clickable. Zero
                // or a negative nextId hides the text with INVISIBLE, which keeps its space, and
                // disables the click.
                if (searchAlbums.nextId > 0L) {
                    fragment.binding.textMoreAlbum.visibility = View.VISIBLE
                    fragment.binding.albumLayout.setClickable(true)
                } else {
                    fragment.binding.textMoreAlbum.visibility = View.INVISIBLE
                    fragment.binding.albumLayout.setClickable(false)
                }
                albumAdapter.submitItems(submitItems)
            }
            24 -> {
                // The swipe-refresh spinner follows the loading flag. Kinds 25 and 26 do the same
                // on their own fragments.
                val loading = value as Boolean
                (target as SearchResultFragment2).binding.swipeRefresh.isRefreshing = loading
            }
            25 -> {
                val loading = value as Boolean
                (target as PlaylistSearchFragment).binding.swipeRefresh.isRefreshing = loading
            }
            26 -> {
                val loading = value as Boolean
                (target as SearchResultTieupFragment).binding.swipeRefresh.isRefreshing = loading
            }
            27 -> {
                val permissionsGranted = value as Boolean
                val fragment = target as SplashFragment
                // A permission request is made only when the permissions are not granted, and a
                // granted result does nothing. The callback receives the splash view model so it
                // can handle the outcome.
                if (!permissionsGranted) {
                    val splashViewModel = fragment.viewModel
                    splashViewModel.permissionUseCase.requestPermissions(
                        fragment.requireActivity(),
                        PermissionUseCase.notificationPermissions,
                        PermissionCallback(splashViewModel)
                    )
                }
            }
            else -> {
                // Every kind not listed above ends up here. A null value throws at the non-null
                // assertion, but only when the artist is set.
                val isFavorite = value as Boolean?
                val viewModel = target as ArtistDetailViewModel
                // The favorite flag is written onto the existing artist object, so the value
                // re-emitted below is the same instance, not a copy.
                viewModel.artistMutable.value?.isFavorite = isFavorite!!
                // Re-emit so observers see the updated favorite state
                viewModel.artistMutable.value = viewModel.artistMutable.value
            }
        }
    }
}
