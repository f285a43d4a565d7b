package app.ui2

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.EventFactory
import app.event.Event
import app.livedata.observeEvent
import app.observer.ScreenObserver
import app.settings.SortOrder2
import app.share.ShareHelper
import app.ui.list.ListItemAdapter
import app.usecase.DownloadUseCase
import app.viewmodel2.ActionViewModel
import app.viewmodel2.ActionViewModelProviderFactory
import app.viewmodel2.AlbumCloudViewModel
import app.viewmodel2.AlbumViewModel
import app.viewmodel2.AlbumViewModel2
import app.viewmodel2.CloudItemViewModel
import app.viewmodel2.HeaderDeletePlaylistViewModelFactory
import app.viewmodel2.HeaderLastPlayAddPlaylistViewModelFactory
import app.viewmodel2.HeaderShowPlaylistViewModelFactory
import app.viewmodel2.ItemAlbumViewModel
import app.viewmodel2.ItemAlbumViewModelFactory
import app.viewmodel2.ItemArtistViewModel
import app.viewmodel2.ItemMusicViewModel
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemMusicViewModel3
import app.viewmodel2.ItemPlaylistViewModel
import app.viewmodel2.ItemVideoViewModel
import app.viewmodel2.LocalMusicViewModel
import app.viewmodel2.MyPlaylistDetailViewModel2
import app.viewmodel2.PlaylistDeleteViewModel
import app.viewmodel2.PlaylistDetailViewModel2
import app.viewmodel2.PlaylistDetailViewModel3
import app.viewmodel2.PlaylistItemViewModel
import app.viewmodel2.PlaylistItemViewModel2
import app.viewmodel2.PlaylistViewModel
import app.viewmodel2.PlaylistViewModel2
import app.viewmodel2.ProfileViewModel
import app.viewmodel2.deleteMyPlaylistContinuation
import dialog.BaseAlertDialog
import dialog.DialogButtonOption
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.ui.viewmodel.OrderListFilterMenuViewModel
import kotlinx.coroutines.launch

/**
 * The context menu's rows in the sheet's list (rv_menu): the target itself at the top, then the header rows of its
 * kind, each drawn by ListItemAdapter from the view model the kind's factory lambda builds, each row's event joined
 * to its handler: play next / add to the queue (the sheet's queue actions), show artist / album / creator, add to a
 * my-playlist (MusicPlaylistAddHandler), share, download and its delete (DeleteCacheClickListener,
 * VideoActionHandler after their confirm dialogs), a playlist's report (ReportPlaylistLambda) and a profile's
 * (ProfileReportLambda), the member's own playlist's edit and delete (asked first); the playing list's add to a
 * my-playlist (AddPlayingListToPlaylist); the order list's sort and filter menu.
 */
fun AbstractCtxBottomSheet.showMenuRows(list: RecyclerView) {
    list.layoutManager = LinearLayoutManager(requireContext())
    val rows: List<ListItem> = when (val menu = ctxMenu) {
        is CtxMenu.PlayingList -> listOf(addToMyPlaylistRow(R.string.ctx_menu_add_playing_list, AddPlayingListToPlaylist(this, this)))
        is CtxMenu.CloudMusic -> {
            val music = rowViewModel<ItemMusicViewModel2>(MusicItemFactory(this, menu)())
            val share = rowViewModel<CloudItemViewModel>(ShareMusicFactoryLambda(this, menu)())
            share.result.observeEvent(viewLifecycleOwner, ShareMusicLambda(this))
            listOf(ListItem.MusicItem(music), nextPlayRow(NextPlayAssistedFactoryProvider(this, menu)()),
                lastPlayRow(CloudMusicAddProvider(this, menu)()), artistRow(CloudArtistMenuFactory(this, menu)()),
                addToMyPlaylistRow(), ListItem.HeaderShareItem(share), downloadRow(music))
        }
        is CtxMenu.CloudMusicWithPlaylist -> {
            val music = rowViewModel<ItemMusicViewModel2>(CloudMusicItemProvider(this, menu)())
            val album = rowViewModel<ItemAlbumViewModel>(CloudAlbumFactory(this, menu)())
            album.albumState.observeEvent(viewLifecycleOwner, AlbumDetailTracker(this, this))
            val share = rowViewModel<CloudItemViewModel>(ShareMusicViewModelProvider(this, menu)())
            share.result.observeEvent(viewLifecycleOwner, ShareMusicLambda(this))
            // Show playlist: the playing playlist's page (from the full player, through its open-playlist event).
            val playlist = rowViewModel<ItemPlaylistViewModel>(HeaderShowPlaylistViewModelFactory(showPlaylistAssistedFactory, menu.playlist))
            playlist.eventLive.observeEvent(viewLifecycleOwner) { event -> event?.contentIfNotHandled?.let { openPlaylist(this, it); dismissSheet() } }
            listOf(ListItem.MusicItem(music), lastPlayRow(PlayAddAssistedProvider(this, menu)()),
                artistRow(ArtistMenuItemProvider(this, menu)()), ListItem.HeaderShowAlbumItem(album), ListItem.HeaderShowPlaylistItem(playlist),
                addToMyPlaylistRow(), ListItem.HeaderShareItem(share), downloadRow(music))
        }
        is CtxMenu.LocalMusic -> listOf(ListItem.LocalMusicItem(rowViewModel<LocalMusicViewModel>(LocalMusicAddProvider(this, menu)())),
            lastPlayRow(LastPlayAddAction(this, menu)()), addToMyPlaylistRow())
        is CtxMenu.CloudAlbum -> {
            val share = rowViewModel<AlbumCloudViewModel>(ShareAlbumItemFactory(this, menu)())
            share.albumEvent.observeEvent(viewLifecycleOwner) { event -> event?.contentIfNotHandled?.let { ShareHelper.shareAlbum(this, it.albumId); dismissSheet() } }
            listOf(ListItem.AlbumItem(menu.album, rowViewModel(ItemAlbumViewModelFactory(albumItemAssistedFactory, menu.album))),
                nextPlayAlbumRow(NextPlayAlbumProvider(this, menu)()), lastPlayAlbumRow(LastPlayAlbumFactory(this, menu)()),
                artistRow(ArtistCloudLambda(this, menu)()), ListItem.HeaderShareItem(share))
        }
        is CtxMenu.LocalAlbum -> listOf(ListItem.OfflineAlbumItem(menu.album, rowViewModel(defaultViewModelProviderFactory)),
            nextPlayAlbumRow(NextPlayAlbumFactory(this, menu)()), artistRow(LocalAlbumArtistProvider(this, menu)()))
        is CtxMenu.Playlist -> playlistRows(menu)
        is CtxMenu.Profile -> {
            val report = rowViewModel<ProfileViewModel>(ProfileReportProvider(this, menu)())
            report.profileEventExposed.observeEvent(viewLifecycleOwner, ProfileReportLambda(this, this))
            listOf(ListItem.HeaderProfileItem(menu.profile), ListItem.HeaderProfileReportContents(report))
        }
        is CtxMenu.CloudVideo -> {
            val video = rowViewModel<ItemVideoViewModel>(CloudVideoItemProvider(this, menu)())
            video.downloadResultData.observeEvent(viewLifecycleOwner, VideoDownloadHandler(this, video))
            video.deleteResult.observeEvent(viewLifecycleOwner, VideoActionHandler(this, video))
            listOf(ListItem.VideoItem(video, viewLifecycleOwner), artistRow(ArtistVideoViewModelProducer(this, menu)()),
                ListItem.HeaderDownloadVideoItem(video))
        }
        is CtxMenu.OrderListFilter -> {
            // The order list's sort and filter menu: its rows are the sort/filter header items ListItemAdapter draws.
            val filter = ViewModelProvider(this)[OrderListFilterMenuViewModel::class.java]
            listOf(
                ListItem.HeaderSortFilterTitleItem(getString(R.string.ctx_sort_filter_sort_title)),
                ListItem.HeaderSortFilterCheckItem(SortOrder2.values().map { getString(it.labelRes) }, filter),
                ListItem.HeaderSortFilterTitleItem(getString(R.string.ctx_sort_filter_filter_title)),
                ListItem.HeaderSortFilterToggleItem(getString(R.string.ctx_sort_filter_streaming), filter),
                ListItem.HeaderSortFilterToggleItem(getString(R.string.ctx_sort_filter_not_favorite), filter))
        }
        else -> emptyList()
    }
    list.adapter = ListItemAdapter(viewLifecycleOwner).apply { headerItems = ArrayList(rows) }
}

/** The row's view model, from the factory a menu kind's lambda returns; one of each class per sheet. */
private inline fun <reified T : ViewModel> AbstractCtxBottomSheet.rowViewModel(factory: Any?): T =
    ViewModelProvider(this, factory as ViewModelProvider.Factory)[T::class.java]

/** Play next: the track goes right after the playing one (the queue action that inserts after the current item). */
private fun AbstractCtxBottomSheet.nextPlayRow(factory: Any): ListItem {
    val next = rowViewModel<ItemMusicViewModel>(factory)
    next.musicLiveData.observeEvent(viewLifecycleOwner) { event ->
        event?.contentIfNotHandled?.let {
            firebaseAnalyticsHelper.logPlayNext(fromScreenKey, it.title, it.artistName)
            onLastPlayAdd(fromScreenKey, it)
            dismissSheet()
        }
    }
    return ListItem.HeaderNextPlayAddItem(next)
}

/** Add to the queue: the track goes to the queue's end. */
private fun AbstractCtxBottomSheet.lastPlayRow(factory: Any): ListItem {
    val last = rowViewModel<ItemMusicViewModel3>(factory)
    last.itemMusicEventExposed.observeEvent(viewLifecycleOwner) { event ->
        event?.contentIfNotHandled?.let {
            firebaseAnalyticsHelper.logPlayLast(fromScreenKey, it.title, it.artistName)
            onNextPlayAdd(fromScreenKey, it)
            dismissSheet()
        }
    }
    return ListItem.HeaderLastPlayAddItem(last)
}

private fun AbstractCtxBottomSheet.artistRow(factory: Any): ListItem {
    val artist = rowViewModel<ItemArtistViewModel>(factory)
    artist.artistEvent.observeEvent(viewLifecycleOwner) { event ->
        event?.contentIfNotHandled?.let {
            // A device album's artist opens as the offline artist's page.
            if (it is ItemArtist.Local) ArtistDetailFragment2.show(this, it.artistName) else openArtist(this, it as? ItemArtist.Cloud)
            dismissSheet()
        }
    }
    return ListItem.HeaderShowArtistItem(artist)
}

/**
 * A track's add to a my-playlist (MusicPlaylistAddHandler), or the playing list's (AddPlayingListToPlaylist): the member
 * picks the playlist.
 */
private fun AbstractCtxBottomSheet.addToMyPlaylistRow(label: Int = R.string.ctx_menu_add_to_my_playlist,
                                                      onTap: (Any?) -> Unit = { MusicPlaylistAddHandler(this, this)(Event(this)) }): ListItem {
    val add = rowViewModel<ActionViewModel>(ActionViewModelProviderFactory(actionAssistedFactory, getString(label)))
    add.actionEvent.observeEvent(viewLifecycleOwner) { if (it?.contentIfNotHandled != null) onTap(it) }
    return ListItem.HeaderActionMyPlaylistItem(add)
}

/**
 * A catalogue track's download (a member's, as the sheet's other handlers check; else the refusal), or, once downloaded,
 * its delete after the confirm dialog.
 */
private fun AbstractCtxBottomSheet.downloadRow(music: ItemMusicViewModel2): ListItem {
    music.downloadEvent.observeEvent(viewLifecycleOwner) { event ->
        event?.contentIfNotHandled?.let {
            if (!ctxMenuBottomSheetViewModel.isShopAvailable() && ctxMenuBottomSheetViewModel.isLoggedIn()) DownloadUseCase.startDownloads(music.downloaderUseCase, listOf(it))
        }
    }
    music.deleteEvent.observeEvent(viewLifecycleOwner) { event ->
        event?.contentIfNotHandled?.let {
            EventFactory.showQuestionDialog(requireActivity(), DeleteCacheClickListener(this, it, music), DialogClickListener(0))
        }
    }
    return ListItem.HeaderDownloadMusicItem(music)
}

/** An album's play next: its tracks go right after the playing one once its detail is read. */
private fun AbstractCtxBottomSheet.nextPlayAlbumRow(factory: Any): ListItem {
    val next = rowViewModel<AlbumViewModel2>(factory)
    next.album.observeEvent(viewLifecycleOwner, AlbumSelectAction(next))
    next.albumDetail.observe(viewLifecycleOwner) {
        firebaseAnalyticsHelper.logPlayNext(fromScreenKey, it.itemAlbum.albumTitle, it.itemAlbum.artistName)
        onAlbumAddAction(it, fromScreenKey)
        dismissSheet()
    }
    next.event.observe(viewLifecycleOwner, DispatchingObserver(this, 0))
    return ListItem.HeaderNextPlayAddAlbumItem(next)
}

/** An album's add to the queue: its tracks go to the queue's end (SwitchObserver3 0) once its detail is read. */
private fun AbstractCtxBottomSheet.lastPlayAlbumRow(factory: Any): ListItem {
    val last = rowViewModel<AlbumViewModel>(factory)
    last.albumState.observeEvent(viewLifecycleOwner, AlbumPickAction(last))
    last.albumDetail.observe(viewLifecycleOwner, SwitchObserver3(this, 0))
    last.event.observe(viewLifecycleOwner, DispatchingObserver(this, 0))
    return ListItem.HeaderLastPlayAddAlbumItem(last)
}

/**
 * A playlist's rows: itself, play next (PlaylistBottomSheetHandler reads its tracks, PlaylistObserver queues them),
 * add to the queue (its tracks read the same way go to the queue's end: ChangeObserver 0, the member's own ScreenObserver 2),
 * share; another member's playlist adds its creator and its report; the member's own adds its edit and its delete.
 */
private fun AbstractCtxBottomSheet.playlistRows(menu: CtxMenu.Playlist): List<ListItem> {
    val playlist = rowViewModel<PlaylistDetailViewModel3>(PlaylistItemAssistedFactoryProvider(this, menu)())
    val next = rowViewModel<PlaylistViewModel>(NextPlayAddPlaylistProvider(this, menu)())
    next.playlistEvents.observeEvent(viewLifecycleOwner, PlaylistBottomSheetHandler(next, this))
    next.playlistDetail.observe(viewLifecycleOwner, PlaylistObserver(this, 0))
    next.myPlaylistDetail.observe(viewLifecycleOwner) {
        firebaseAnalyticsHelper.logPlayNext(fromScreenKey, menu.playlist.playlistName, null)
        onMyPlaylistAddAction(fromScreenKey, it)
        dismissSheet()
    }
    val last = rowViewModel<PlaylistDetailViewModel2>(HeaderLastPlayAddPlaylistViewModelFactory(lastPlayAddPlaylistAssistedFactory, menu.playlist))
    last.playlistData.observeEvent(viewLifecycleOwner, PlaylistBottomSheetHandler(last, this))
    last.playlistDetail.observe(viewLifecycleOwner, ChangeObserver(this, 0))
    last.myPlaylistDetail.observe(viewLifecycleOwner, ScreenObserver(this, 2))
    val share = rowViewModel<PlaylistViewModel2>(SharePlaylistFactoryProvider(this, menu)())
    share.playlistLiveDataAlias.observeEvent(viewLifecycleOwner, OpenPlaylistAction(this))
    val rows = listOf(ListItem.HeaderPlaylistItem(menu.playlist, playlist), ListItem.HeaderNextPlayAddPlaylistItem(next),
        ListItem.HeaderLastPlayAddPlaylistItem(last), ListItem.HeaderShareItem(share))
    val user = menu.playlist as? ItemPlaylist.User ?: return rows
    if (user.playlistType != ItemPlaylist.UserPlaylistType.MINE.type) {
        val creator = rowViewModel<PlaylistItemViewModel>(ProfileFactory(this, menu)())
        creator.resultData.observeEvent(viewLifecycleOwner, ProfileShowAction(this, this))
        val report = rowViewModel<PlaylistItemViewModel2>(PlaylistReportFactory(this, menu)())
        report.events.observeEvent(viewLifecycleOwner, ReportPlaylistLambda(this, this))
        return rows + listOf(ListItem.HeaderShowProfileItem(creator), ListItem.HeaderReportContents(report))
    }
    // The member's own playlist: edit opens the edit screen once its detail (tracks) is fetched (SwitchObserver 0);
    // delete, once the member confirms, saves the other playlists' order without it (its end: a toast, the sheet
    // closes).
    val edit = rowViewModel<MyPlaylistDetailViewModel2>(EditPlaylistDetailInitializer(this, menu)())
    edit.detail.observe(viewLifecycleOwner, SwitchObserver(0, this, this))
    val delete = rowViewModel<PlaylistDeleteViewModel>(HeaderDeletePlaylistViewModelFactory(deletePlaylistAssistedFactory, user))
    delete.result.observeEvent(viewLifecycleOwner) {
        if (it?.contentIfNotHandled != null) BaseAlertDialog.DeleteMyPlaylistDialog(requireActivity(),
            DialogButtonOption.PositiveOption(R.string.dialog_button_yes) { _, _ -> delete.viewModelScope.launch { deleteMyPlaylistContinuation(delete) } },
            DialogButtonOption.NegativeOption(R.string.dialog_button_no, DialogClickListener(0))).show()
    }
    delete.loading.observeEvent(viewLifecycleOwner, DeletePlaylistResultAction(this))
    return rows + listOf(ListItem.HeaderEditPlaylistDetail(edit), ListItem.HeaderDeletePlaylist(delete))
}
