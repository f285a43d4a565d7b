package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsLogger
import app.ui.compose.ScreenScaffold
import app.dialog.PlaylistOpener
import app.livedata.observeChanges
import app.livedata.observeEvent
import app.ui.compose.PlaylistDetailScreen
import app.ui3.ViewModelLazy2
import app.viewmodel2.ArtistDetailViewModel
import app.viewmodel2.ItemArtistViewModelFactory
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemMusicViewModelFactory
import app.viewmodel2.LocalMusicViewModel
import app.viewmodel2.PlaylistDetailViewModel
import app.viewmodel2.PlaylistDetailViewModelFactory
import app.viewmodel2.TitleDescriptionViewModel
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import app.webclient.NetworkChecker
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.PlaylistDetail
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.PrivatePlaylistViewModel
import jp.alvono.recmusic.ui.viewmodel.UserProfileViewModel
import kotlinx.coroutines.launch

class PlaylistDetailFragment : InjectableFragmentE(), PlaylistOpener {

    @Inject lateinit var assistedFactory: PlaylistDetailViewModel.PlaylistDetailViewModelFactory
    @Inject lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory
    @Inject lateinit var trackListAssistedFactory: TitleDescriptionViewModel.TitleDescriptionFactory
    @Inject lateinit var artistItemAssistedFactory: ArtistDetailViewModel.Factory
    @Inject lateinit var itemAssistedFactory: ItemMusicViewModel2.ItemMusicViewModelFactory
    @Inject lateinit var cardAssistedFactory: LocalMusicViewModel.LocalMusicViewModelFactory
    @Inject lateinit var firebaseAnalyticsHelper: AnalyticsLogger
    @Inject lateinit var themeHelper: NetworkChecker

    val mainViewModel by activityViewModels<MainActivityForPlayerViewModel>()

    /**
     * Empty string when no "related" argument was given, as in launches through
     * showPlaylistWithIdentifiers, which never sets it.
     */
    val related by lazy { arguments?.getString("related") ?: "" }

    /**
     * Only showPlaylistWithIdentifiers supplies this array; otherwise it is empty.
     */
    val fromIdentifiers by lazy {
        arguments?.getStringArray("from_identifier") ?: arrayOf()
    }

    /**
     * Falls back to the EMPTY playlist when the argument is missing or is not an ItemPlaylist.
     */
    val playlist by lazy {
        arguments?.getSerializable("item_playlist") as? ItemPlaylist ?: ItemPlaylist.Playlist.EMPTY
    }

    /**
     * The "playlist_detail" argument is cast without a null check, so creating this view model
     * throws if the fragment was built without it. Both PlaylistLauncher entry points always set
     * it.
     */
    val detailViewModel: PlaylistDetailViewModel by viewModels {
        PlaylistDetailViewModelFactory(
            assistedFactory,
            arguments?.getSerializable("playlist_detail") as PlaylistDetail
        )
    }
    /**
     * The left icon drives back navigation and the right icon opens the selection dialog; see the
     * leftClickLiveData and rightClickLiveData observers.
     */
    val toolbarViewModel: TitleHeaderViewModel by viewModels {
        ToolbarState(
            toolbarAssistedFactory,
            arguments?.getString("title") ?: "",
            R.drawable.ic_vector_arrow_left,
            R.drawable.ic_three_point_reader_vector
        )
    }
    val buttonsViewModel: DetailButtonsViewModel by viewModels()
    val headerPlayButtonViewModel: HeaderPlayButtonViewModel by viewModels()
    val userProfileViewModel: UserProfileViewModel by viewModels()
    private val privatePlaylistViewModel: PrivatePlaylistViewModel by viewModels()

    /**
     * The back callback is tied to viewLifecycleOwner, so it is removed with the view and added
     * again if the view is recreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // With an empty back stack the callback still consumes the press and nothing
                    // happens, because the callback stays enabled.
                    if (fragmentManager!!.backStackEntryCount > 0) {
                        fragmentManager!!.popBackStack()
                    }
                }
            }
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // title is chosen from the playlist type, so user playlists and other playlists are
        // tracked under different screen names.
        ScreenTracker(firebaseAnalyticsHelper, title, viewLifecycleOwner.lifecycle)
        // A null context gives a null view, and the observers in also are still registered.
        return context?.let { context ->
            ComposeView(context).apply {
                setContent { ScreenScaffold { Content() } }
            }
        }?.apply {
            fitsSystemWindows = true
        }.also {
            toolbarViewModel.run {
                observeEvent(leftClickLiveData, viewLifecycleOwner) { activity?.onBackPressed() }
                // The dialog mode gives priority to active select-all over select-all, and falls
                // back to plain selection when resultDetail is null.
                observeEvent(rightClickLiveData, viewLifecycleOwner) { resultDetail ->
                    BottomDialog.instance?.run {
                        allSelectionClick = { select ->
                            detailViewModel.selectClick(select)
                        }
                        allActivateSelectionClick = { select ->
                            detailViewModel.activateSelectClick(select)
                        }
                    }?.show(
                        if (resultDetail?.isActiveSelectAll == true) {
                            BottomDialog.DialogMode.SELECT_ACTIVE_ALL_DELETABLE
                        } else if (resultDetail?.isSelectAll == true) {
                            BottomDialog.DialogMode.SELECT_ALL_DELETABLE
                        } else {
                            BottomDialog.DialogMode.SELECT_DELETABLE
                        },
                        false
                    )
                }
            }
            // lifecycleScope is the fragment's scope, not the view's, so a recreated view starts a
            // second collector on navigationFlow while the first is still running.
            lifecycleScope.launch {
                detailViewModel.navigationFlow.collect {
                    when (it) {
                        is PlaylistDetailViewModel.DetailResponse.Finish -> {
                            parentFragmentManager.popBackStack()
                        }
                    }
                }
            }
            buttonsViewModel.run {
                observeEvent(cloudListResultSource, viewLifecycleOwner) { result ->
                    when (result.reason) {
                        // A successful removal reloads the tracks. Failure and error are
                        // deliberately ignored, and exceeding the limit asks for the premium
                        // upgrade.
                        DetailButtonsViewModel.AccountController.TARGET_REMOVE_SUCCESS -> detailViewModel.fetchTracks()
                        DetailButtonsViewModel.AccountController.TARGET_REMOVE_FAILED,
                        DetailButtonsViewModel.AccountController.TARGET_REMOVE_ERROR -> {
                        }
                        DetailButtonsViewModel.AccountController.TARGET_LIMIT_EXCESSES -> {
                            LinkPremiumDialogFragment.show(parentFragmentManager)
                        }
                    }
                }
                observeEvent(removeResultSource, viewLifecycleOwner) { detailViewModel.fetchTracks() }
                observeEvent(downloadResultSource, viewLifecycleOwner) { result ->
                    if (result.isSuccess) {
                        // Results that have no music id are dropped without updating any state.
                        detailViewModel.updateDownloadState(result.musicResponse?.id ?: return@observeEvent, result.state)
                    }
                }
            }
            headerPlayButtonViewModel.run {
                // The header button starts out in its playing state every time the view is
                // created.
                setPlaying(true)
                observeEvent(playEventView, viewLifecycleOwner) {
                    // The play and stop events both open the same activity with shuffle off,
                    // passing the full playlist and its title.
                    startActivity<DutyChoicesActivity>(
                        PlaylistDetail.PLAYLIST_DETAIL_KEY to playlist,
                        PlaylistDetail.PLAYLIST_DETAIL_TITLE_KEY to (arguments?.getString("title")
                            ?: ""),
                        Playlist.IS_SHUFFLE_KEY to false
                    ) {
                        arguments?.getString("related")
                            ?: ""
                    }
                }
                observeEvent(stopEventView, viewLifecycleOwner) {
                    startActivity<DutyChoicesActivity>(
                        PlaylistDetail.PLAYLIST_DETAIL_KEY to playlist,
                        PlaylistDetail.PLAYLIST_DETAIL_TITLE_KEY to (arguments?.getString("title")
                            ?: ""),
                        Playlist.IS_SHUFFLE_KEY to false
                    ) {
                        arguments?.getString("related")
                            ?: ""
                    }
                }
            }

            // ユーザプロフィールリスナ登録
            observeEvent(userProfileViewModel.profileEventData, viewLifecycleOwner) {
                startActivity<FollowActivity>(
                    FollowActivity.MY_PROFILE_KEY to it
                )
            }
            privatePlaylistViewModel.run {
                observeEvent(addResultSource, viewLifecycleOwner) { message ->
                    CommonUtil.showShortToast(
                        activity,
                        CommonUtil.getSnackbar(context),
                        message
                    )
                }
                observeEvent(removeResultSource, viewLifecycleOwner) { message ->
                    CommonUtil.showShortToast(
                        activity,
                        CommonUtil.getSnackbar(context),
                        message
                    )
                    // After a removal the playlist is no longer marked favorite, and the tracks
                    // are not reloaded.
                    detailViewModel.favorite = false
                }

            }
        }
    }

    @Composable
    fun Content() {
        val detail = detailViewModel.uiStateFlow.collectAsState()
        val localItems = remember { mutableStateOf(arrayListOf<ItemMusicViewModel2>()) }
        val artistItems = remember { mutableStateOf(arrayListOf<ArtistDetailViewModel>()) }
        // Clearing the list in place keeps the same list object, so the state does not change and
        // this alone does not trigger recomposition.
        if (localItems.value.isNotEmpty()) {
            localItems.value.clear()
        }
        // Content() runs on every recomposition, so the track and artist lists are cleared and
        // rebuilt here each time; the remembered lists only keep one instance across
        // recompositions, not their contents.
        detail.value.playlistDetail.musics.mapIndexed { i, item ->
            when (item) {
                is ItemMusic.Cloud -> {
                    // Only the first occurrence of a track in the list gets the high indication priority
                    val size = detail.value.playlistDetail.musics.indexOfFirst {
                        (it as? ItemMusic.Cloud)?.trackId == item.trackId
                    }
                    // A Cloud item always finds at least itself, so the NONE branch is reached
                    // only when the item is not a Cloud match. For musics [A, B, A], A at index 0
                    // gets HIGH, B at 1 gets HIGH and A at 2 gets LOW.
                    val priority = when {
                        size < 0 -> ItemMusicViewModel2.ActiveIndicationPriority.NONE
                        size == i -> ItemMusicViewModel2.ActiveIndicationPriority.HIGH
                        else -> ItemMusicViewModel2.ActiveIndicationPriority.LOW
                    }
                    // The key joins trackId and position, so the same track at two positions gets
                    // two separate view models in the fragment's store. Reordering the list
                    // changes the keys and creates new instances.
                    val cloudModelLazy = ViewModelLazy2(
                        ItemMusicViewModel2::class,
                        { "${item.trackId}_${i}" },
                        { viewModelStore },
                        { ItemMusicViewModelFactory(itemAssistedFactory, item, detail.value.playlistDetail.id, priority) }
                    )
                    val cloudModel = cloudModelLazy.value
                    // These observers are registered again on every recomposition for each row, so
                    // one event may reach several registered handlers unless observeChanges drops
                    // duplicates.
                    observeChanges(cloudModel.navigateEvent, viewLifecycleOwner) { music ->
                        startActivity<MainActivity>(
                            MainActivity.PREV_ACTIVITY_KEY to PlaylistDetail::class.java.simpleName,
                            MainActivity.PLAYLIST_ITEMS_KEY to detailViewModel.getCloudTracks(music.trackId),
                            MainActivity.PLAYLIST_MUSIC_CLICKED_ITEM_KEY to music,
                            MainActivity.IS_HLS_PLAYLIST_KEY to true
                        ) {
                            related
                        }
                    }
                    observeChanges(cloudModel.shareEvent, viewLifecycleOwner) {
                        when (it.second) {
                            PlaylistMenuDialog.MenuType.PLAYLIST_DOWNLOAD -> {
                                // Tracks that are already downloaded are skipped, so the download
                                // path never runs twice for the same track.
                                if (!it.first.isDownload) {
                                    CloudDownErrorHandler(
                                        this@PlaylistDetailFragment,
                                        activity?.supportFragmentManager ?: return@observeChanges,
                                        viewLifecycleOwner,
                                        it.first
                                    ) { state -> detailViewModel.updateDownloadState(it.first.trackId, state) }.performDownload(
                                        PlaylistOpener.INTENT_CODE_PLAYLIST_PICK
                                    )
                                }
                            }
                            PlaylistMenuDialog.MenuType.PLAYLIST_ADD_LIBRARY -> {
                                BaseActionFragment.DownloadProgressFragment.show(activity?.supportFragmentManager)
                                buttonsViewModel.apply {
                                    add(it.first)
                                }
                            }
                            PlaylistMenuDialog.MenuType.PLAYLIST_SELECT -> {
                                detailViewModel.select(it.first)
                            }
                            PlaylistMenuDialog.MenuType.PLAYLIST_ACTIVATE -> {
                                detailViewModel.activate(it.first)
                            }
                            else -> {
                            }
                        }
                    }
                    observeChanges(cloudModel.downloadErrorEvent, viewLifecycleOwner) { errorNo ->
                        when (errorNo) {
                            // Missing storage and missing capability show the same low-memory
                            // message.
                            IokiException.ERROR_NO_SD_CAR, IokiException.ERROR_NO_CAPABILITY -> {
                                FragmentHelper.showSnackBarShort(
                                    this@PlaylistDetailFragment,
                                    R.string.msg_low_memory_player,
                                    context = context ?: return@observeChanges
                                )
                            }
                            IokiException.ERROR_NO_CONNECTION -> {
                                // When there is no connection, a playback-ban dialog is shown if
                                // cloud storage is usable; otherwise a no-network snackbar
                                // appears.
                                if (CloudStorageHelper.canCloudStorage(context)) {
                                    BanPlaybackDialog().show(
                                        activity?.supportFragmentManager
                                            ?: return@observeChanges
                                    )
                                } else {
                                    FragmentHelper.showSnackBarShort(
                                        this@PlaylistDetailFragment,
                                        R.string.msg_error_no_network,
                                        context = context ?: return@observeChanges
                                    )
                                }
                            }
                            IokiException.ERROR_NOT_PERMISSION -> {
                                activity?.run {
                                    FragmentHelper.showPermitConfirmationDialog(
                                        supportFragmentManager,
                                        getString(R.string.msg_access_device_storage),
                                        getString(R.string.storage)
                                    )
                                }
                            }
                        }
                    }
                    observeChanges(cloudModel.dialogEvent, viewLifecycleOwner) {
                        // The move action is set on the shared dialog before the dialog is shown,
                        // and after a move the dialog reopens in MORE_DETAIL mode.
                        BottomDialog.instance?.updateMovedPlaylist = {
                            activity?.supportFragmentManager?.run {
                                MoveDestinationDialog().apply {
                                    update = {
                                        BottomDialog.instance?.show(BottomDialog.DialogMode.MORE_DETAIL)
                                    }
                                }.show(
                                    this
                                )
                            }
                        }
                        BottomDialog.instance?.show(BottomDialog.DialogMode.MORE_DETAIL)
                    }
                    // cloudModelLazy.value returns the instance that was already read into
                    // cloudModel.
                    localItems.value.add(cloudModelLazy.value)
                }
                else -> {
                }
            }
        }
        // Cleared for the same reason as the track list: each composition rebuilds it from the
        // current artists.
        if (artistItems.value.isNotEmpty()) {
            artistItems.value.clear()
        }
        for (item in detail.value.playlistDetail.artists) {
            // Artist view models are keyed by artistId alone, so two entries with the same
            // artistId share one view model and it is added to the list twice.
            val keyProducer = remember(item) { { item.artistId.toString() } }
            val artistModelLazy = ViewModelLazy2(
                ArtistDetailViewModel::class,
                keyProducer,
                { viewModelStore },
                { ItemArtistViewModelFactory(artistItemAssistedFactory, item) }
            )
            val artistModel = artistModelLazy.value
            observeEvent(artistModel.actionLive, viewLifecycleOwner) {
                val artist = it as? ItemArtist.Cloud
                if (artist != null) {
                    val transaction = parentFragmentManager.beginTransaction()
                    transaction.addToBackStack(ArtistMusicListFragment2.TAG)
                        .replace(
                            R.id.fragment_container,
                            ArtistMusicListFragment2.newInstance(artist.artistId, artist.artistName),
                            ArtistMusicListFragment2.TAG
                        )
                        .commit()
                }
            }
            observeChanges(artistModel.stateLive, viewLifecycleOwner) {
                // Any state other than a Boolean is ignored.
                val isFavorite = it as? Boolean
                    ?: return@observeChanges
                BaseActionFragment.DownloadProgressFragment.show(
                    activity?.supportFragmentManager ?: return@observeChanges,
                    PrivatePlaylistController.processReason(isFavorite)
                )
            }
            artistItems.value.add(artistModelLazy.value)
        }
        PlaylistDetailScreen(
            detailViewModel = detailViewModel,
            buttonsController = buttonsViewModel,
            playButtonViewModel = headerPlayButtonViewModel,
            userProfileViewModel = userProfileViewModel,
            trackModels = localItems.value,
            artistModels = artistItems.value,
            toolbarViewModel = toolbarViewModel,
            mainModel = mainViewModel,
            privateListViewmodel = privatePlaylistViewModel
        )
    }

    object PlaylistLauncher {

        /**
         * If the fragment is detached, nothing happens. requireActivity below cannot throw after
         * this check on the main thread.
         */
        fun showPlaylist(fragment: Fragment, itemPlaylist: ItemPlaylist, related: String) {
            if (fragment.activity == null) return
            val playlistRelatedFragment = PlaylistDetailFragment()
            val args = Bundle()
            args.putString("title", itemPlaylist.playlistName)
            args.putString("related", related)
            args.putSerializable("item_playlist", itemPlaylist)
            // Recommend and every type other than User use the same conversion; only User
            // playlists use the user conversion.
            if (itemPlaylist is ItemPlaylist.Recommend) {
                args.putSerializable(
                    "playlist_detail",
                    PlaylistDetail.convertPlaylistDetail(itemPlaylist)
                )
            } else if (itemPlaylist is ItemPlaylist.User) {
                args.putSerializable(
                    "playlist_detail",
                    PlaylistDetail.convertUserPlaylistDetail(itemPlaylist)
                )
            } else {
                args.putSerializable(
                    "playlist_detail",
                    PlaylistDetail.convertPlaylistDetail(itemPlaylist)
                )
            }
            playlistRelatedFragment.arguments = args
            fragment.requireActivity().supportFragmentManager.beginTransaction()
                .addToBackStack(TAG)
                .replace(R.id.fragment_container, playlistRelatedFragment, TAG)
                .commit()
        }

        /**
         * This launch path leaves out "related", so the fragment reads an empty string for it.
         */
        fun showPlaylistWithIdentifiers(fragment: Fragment, itemPlaylist: ItemPlaylist, vararg fromIdentifier: String) {
            if (fragment.activity == null) return
            val playlistRelatedFragment = PlaylistDetailFragment()
            val args = Bundle()
            args.putString("title", itemPlaylist.playlistName)
            args.putStringArray("from_identifier", fromIdentifier)
            args.putSerializable("item_playlist", itemPlaylist)
            if (itemPlaylist is ItemPlaylist.Recommend) {
                args.putSerializable(
                    "playlist_detail",
                    PlaylistDetail.convertPlaylistDetail(itemPlaylist)
                )
            } else if (itemPlaylist is ItemPlaylist.User) {
                args.putSerializable(
                    "playlist_detail",
                    PlaylistDetail.convertUserPlaylistDetail(itemPlaylist)
                )
            } else {
                args.putSerializable(
                    "playlist_detail",
                    PlaylistDetail.convertPlaylistDetail(itemPlaylist)
                )
            }
            playlistRelatedFragment.arguments = args
            fragment.requireActivity().supportFragmentManager.beginTransaction()
                .addToBackStack(TAG)
                .replace(R.id.fragment_container, playlistRelatedFragment, TAG)
                .commit()
        }
    }

    companion object {

        /**
         * Used both as the back-stack name and as the fragment tag when the fragment is replaced.
         */
        val TAG = PlaylistDetailFragment::class.java.simpleName

    }

    val title by lazy {
        if (playlist is ItemPlaylist.User) {
            "ユーザープレイリスト詳細"
        } else {
            "プレイリスト詳細"
        }
    }

}
