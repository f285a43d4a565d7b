/*
 * Shows one cloud album's detail screen in Compose and routes the screen's events to navigation,
 * playback, dialogs and analytics. launch stores the album, source identifiers, scheme list and
 * scheme flag in the arguments bundle; the lazy properties read them back under the same keys and
 * build the screen-level view models. onCreateView hosts Content in a ComposeView, starts the
 * navigation subscription and wires the header, toolbar and button events. Content runs on every
 * recomposition: it rebuilds the per-disc track, artist and related-playlist view model lists from
 * the current uiState and re-attaches their observers. onActivityCreated adds a back handler and
 * passes the scheme list to toScheme.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsLogger
import app.dialog.PlaylistActions
import app.dialog.PlaylistOpener
import app.dialog.SchemeNavigator
import app.ui.compose.AlbumDetailScreen
import app.ui.compose.ScreenScaffold
import app.ui3.viewModels
import app.viewmodel2.AlbumDetailViewModel
import app.viewmodel2.AlbumDetailViewModelFactory
import app.viewmodel2.ArtistDetailViewModel
import app.viewmodel2.HeaderLabelWithMoreViewModelFactory
import app.viewmodel2.ItemArtistViewModelFactory
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemMusicViewModelFactory
import app.viewmodel2.PlaylistDetailViewModel3
import app.viewmodel2.PlaylistTypeViewModel
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import app.webclient.NetworkChecker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.SchemeTransition
import jp.alvono.recmusic.model.toItemMyPlaylist
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import kotlinx.coroutines.launch
import app.livedata.observeEvent

/**
 * アルバム詳細画面
 */
@AndroidEntryPoint
class AlbumDetailFragment : HiltFragmentBase6(), PlaylistOpener, SchemeNavigator {

    /** 再生時に利用するViewModel */
    val mainViewModel by activityViewModels<MainActivityForPlayerViewModel>()

    @Inject
    lateinit var settingsStore: NetworkChecker

    @Inject
    lateinit var itemAssistedFactory: ItemMusicViewModel2.ItemMusicViewModelFactory

    @Inject
    lateinit var artistItemAssistedFactory: ArtistDetailViewModel.Factory

    @Inject
    lateinit var headerLabelWithMoreAssistedFactory: PlaylistTypeViewModel.PlaylistTypeViewModelFactory

    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    @Inject
    lateinit var playlistItemAssistedFactory: PlaylistDetailViewModel3.PlaylistViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    @Inject
    lateinit var assistedFactory: AlbumDetailViewModel.AlbumDetailViewModelFactory

    /**
     * A missing argument gives an empty array; the identifiers are later spread as varargs into
     * itemPlaylistPlay.
     */
    val fromIdentifiers: Array<String> by lazy {
        arguments?.getStringArray(ARGS_FROM_IDENTIFIER) ?: arrayOf()
    }

    /**
     * The fragment must be built through launch, which always stores this value; the cast is to a
     * non-null type.
     */
    val albumDetail by lazy {
        arguments?.getSerializable(ARGS_ALBUM_DETAIL) as AlbumDetail.Cloud
    }

    val detailViewModel by viewModels<AlbumDetailViewModel>(ownerProducer = { this }) {
        // The key string matches the one launch writes; the safe cast turns a missing list into
        // null, and null becomes an empty list.
        val schemeTransitionList = arguments?.getSerializable("key_scheme_list") as? ArrayList<SchemeTransition>
        AlbumDetailViewModelFactory(assistedFactory, albumDetail, schemeTransitionList ?: listOf())
    }

    val toolbarViewModel by viewModels<TitleHeaderViewModel>(ownerProducer = { this }) {
        // The title comes from the album passed in the arguments; clicks on the left and right
        // icons are observed in onCreateView.
        ToolbarState(
            toolbarAssistedFactory,
            albumDetail.itemAlbum.albumTitle,
            R.drawable.ic_vector_arrow_left,
            R.drawable.ic_share_vector
        )
    }

    val buttonsViewModel by viewModels<DetailButtonsViewModel>()

    private val headerPlayButtonViewModel by viewModels<HeaderPlayButtonViewModel>()

    val fromScheme by lazy {
        arguments?.getBoolean(ARGS_FROM_SCHEME) ?: false
    }

    @Composable
    fun Content() {
        // collectAsState makes Content recompose whenever uiState emits, so every list below is
        // rebuilt from the newest album detail.
        val state = detailViewModel.uiState.collectAsState()
        val discTrackViewModels = remember { mutableStateOf(mutableStateMapOf<Int, List<ItemMusicViewModel2>>()) }
        // Adding to or clearing these ArrayLists does not notify Compose; each composition clears
        // and refills them before AlbumDetailScreen reads them.
        val relatedPlaylistViewModels = remember { mutableStateOf(arrayListOf<PlaylistDetailViewModel3>()) }
        val relatedUserPlaylistViewModels = remember { mutableStateOf(arrayListOf<PlaylistDetailViewModel3>()) }
        val artistViewModels = remember { mutableStateOf(arrayListOf<ArtistDetailViewModel>()) }

        val albumDetail = state.value.albumDetail
        // Each entry is one disc number with its tracks; an album with disc 1 of 10 tracks and
        // disc 2 of 8 gives two entries of 10 and 8 view models.
        for ((discNo, tracks) in albumDetail.musicListGroupByDiscNoMap) {
            val itemViewModels = tracks.map { track ->
                val viewModel by this.viewModels<ItemMusicViewModel2>(key = { track.trackId.toString() }) {
                    // The album id is read from the current state rather than from the arguments.
                    ItemMusicViewModelFactory(itemAssistedFactory, track, state.value.albumDetail.itemAlbum.albumId, ItemMusicViewModel2.ActiveIndicationPriority.NONE)
                }
                // removeObservers drops every observer tied to the view lifecycle owner; without
                // it each recomposition would add one more observer per event and a single event
                // would fire several handlers.
                viewModel.navigateEvent.removeObservers(viewLifecycleOwner)
                viewModel.shareEvent.removeObservers(viewLifecycleOwner)
                viewModel.downloadErrorEvent.removeObservers(viewLifecycleOwner)
                viewModel.dialogEvent.removeObservers(viewLifecycleOwner)
                viewModel.navigateEvent.observe(viewLifecycleOwner, ItemMusicViewModel(this, this))
                viewModel.shareEvent.observe(viewLifecycleOwner, AlbumPlayAction(this, this))
                viewModel.downloadErrorEvent.observe(viewLifecycleOwner, AlbumDetailSelected(this))
                viewModel.dialogEvent.observe(viewLifecycleOwner, ProfileSaveAction(viewModel, this))
                viewModel
            }
            // The map is also kept across recompositions. Writing by discNo replaces a disc's
            // earlier list instead of adding to it; the map is snapshot state, so the track list
            // (read by disc number) is built again once the loaded album's rows are written.
            discTrackViewModels.value[discNo] = itemViewModels
        }
        val artists = albumDetail.artists
        // The remembered list is emptied rather than replaced, then refilled in the order of
        // albumDetail.artists.
        if (artistViewModels.value.isNotEmpty()) {
            artistViewModels.value.clear()
        }
        artists.forEach { artist ->
            val viewModel by this.viewModels<ArtistDetailViewModel>(key = { artist.artistId.toString() }) {
                ItemArtistViewModelFactory(artistItemAssistedFactory, artist)
            }
            viewModel.actionLive.removeObservers(viewLifecycleOwner)
            viewModel.favoriteFlow.removeObservers(viewLifecycleOwner)
            // actionLive goes through the observeEvent extension, while favoriteFlow uses plain
            // observe.
            viewModel.actionLive.observeEvent(viewLifecycleOwner, ArtistCloudAction(this, this))
            viewModel.favoriteFlow.observe(viewLifecycleOwner, ArtistDetailTracker(this))
            artistViewModels.value.add(viewModel)
        }

        // Creates the section header view model for related playlists; createHeaderLabel replaces
        // its observer on every call.
        val relatedPlaylistViewModel = createHeaderLabel(PlaylistTypeViewModel.PlaylistType2.RELATED_PLAYLIST)
        if (relatedPlaylistViewModels.value.isNotEmpty()) {
            relatedPlaylistViewModels.value.clear()
        }
        albumDetail.relatedPlaylists.forEach { relatedPlaylist ->
            val viewModel by this.viewModels<PlaylistDetailViewModel3>(key = { relatedPlaylist.playlistId.toString() }) {
                PlaylistDetailViewModel3.createViewModel(playlistItemAssistedFactory, true, false, item = relatedPlaylist)
            }
            // Re-attaches the four event observers on each composition; see bindPlaylistItem.
            viewModel.bindPlaylistItem()
            relatedPlaylistViewModels.value.add(viewModel)
        }

        val relatedUserPlaylistViewModel = createHeaderLabel(PlaylistTypeViewModel.PlaylistType2.RELATED_USER_PLAYLIST)
        if (relatedUserPlaylistViewModels.value.isNotEmpty()) {
            relatedUserPlaylistViewModels.value.clear()
        }
        albumDetail.relatedUserPlaylists.forEach { relatedUserPlaylist ->
            val viewModel by this.viewModels<PlaylistDetailViewModel3>(key = { "" + relatedUserPlaylist.playlistId + relatedUserPlaylist.profile.id }) {
                PlaylistDetailViewModel3.createViewModel(playlistItemAssistedFactory, true, false, item = relatedUserPlaylist)
            }
            viewModel.bindPlaylistItem()
            relatedUserPlaylistViewModels.value.add(viewModel)
        }

        AlbumDetailScreen(
            detailViewModel,
            discTrackViewModels.value,
            relatedPlaylistViewModels.value,
            relatedUserPlaylistViewModels.value,
            artistViewModels.value,
            buttonsViewModel,
            toolbarViewModel,
            headerPlayButtonViewModel,
            mainViewModel,
            relatedPlaylistViewModel,
            relatedUserPlaylistViewModel,
        )
    }

    /**
     * Handles open, play, favorite and context-menu events for one related playlist; all four
     * streams are cleared first so a repeated call leaves one observer each.
     */
    private fun PlaylistDetailViewModel3.bindPlaylistItem() {
        playlistEventLiveData.removeObservers(viewLifecycleOwner)
        removeEventLiveData.removeObservers(viewLifecycleOwner)
        event.removeObservers(viewLifecycleOwner)
        updateEventLiveData.removeObservers(viewLifecycleOwner)
        playlistEventLiveData.observeEvent(viewLifecycleOwner) {
            it?.contentIfNotHandled?.let { playlist ->
                if (isFollowing()) {
                    PlaylistActions.openMyPlaylist(this@AlbumDetailFragment, playlist.toItemMyPlaylist(), (playlist as ItemPlaylist.User).profile)
                } else {
                    // showHeader chooses between opening with the "RelatedPlaylist" tag and
                    // opening without it.
                    if (showHeader) {
                        openPlaylistWithTag(this@AlbumDetailFragment, playlist, "RelatedPlaylist")
                    } else {
                        openPlaylistFrom(this@AlbumDetailFragment, playlist)
                    }
                }
            }
        }
        removeEventLiveData.observeEvent(viewLifecycleOwner) {
            it?.contentIfNotHandled?.let {
                // The source label depends on the playlist: a User playlist whose profile id is
                // not -1 reports "AlbumRelatedUserPlaylist"; a User playlist with profile id -1,
                // or any other kind, reports "RelatedPlaylist".
                mainViewModel.itemPlaylistPlay(
                    it,
                    KEY_SCREEN_NAME,
                    false,
                    TAG,
                    if (it is ItemPlaylist.User && it.profile.id != -1L) "AlbumRelatedUserPlaylist" else "RelatedPlaylist",
                    * fromIdentifiers,
                )
            }
        }
        // This stream uses plain observe; only the second value of the pair is sent to analytics.
        event.observe(viewLifecycleOwner) {
            it?.contentIfNotHandled?.let { pair ->
                firebaseAnalyticsHelper.logFavoritePlaylist(KEY_SCREEN_NAME, pair.second)
            }
        }
        updateEventLiveData.observeEvent(viewLifecycleOwner) {
            it?.contentIfNotHandled?.let { playlist ->
                ContextMenuDialogFragment.showPlaylist(this@AlbumDetailFragment, playlist, KEY_SCREEN_NAME)
            }
        }
    }

    private fun createHeaderLabel(type: PlaylistTypeViewModel.PlaylistType2): PlaylistTypeViewModel {
        // Keyed by the type name, so the related and user-related sections get separate view
        // models and repeated calls with one type reuse the same key.
        val viewModel by this.viewModels<PlaylistTypeViewModel>(key = { type.toString() }) {
            HeaderLabelWithMoreViewModelFactory(headerLabelWithMoreAssistedFactory, type)
        }
        return viewModel.apply {
            stateView.removeObservers(getViewLifecycleOwner())
            // The handler receives the album's item from the arguments.
            stateView.observe(getViewLifecycleOwner(), AlbumMenuItemAction(this@AlbumDetailFragment, this@AlbumDetailFragment, albumDetail.itemAlbum))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as ComponentActivity?)?.let { activity ->
            activity.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        if (getFragmentManager()!!.backStackEntryCount > 0) {
                            fragmentManager!!.popBackStack()
                        }
                    }
                },
            )
        }
        // The scheme list comes from the detail view model, which received it from the arguments
        // in its factory.
        toScheme(this, detailViewModel.schemeTransitionList)
    }

    companion object Launcher {

        /**
         * Used both as the back-stack entry name and as the fragment tag in launch.
         */
        val TAG = AlbumDetailFragment::class.java.simpleName
        /**
         * Screen name sent to analytics, to playlist playback and to the context menu.
         */
        private const val KEY_SCREEN_NAME = "アルバム詳細"
        private const val ARGS_ALBUM_DETAIL = "album_detail"
        private const val ARGS_FROM_IDENTIFIER = "from_identifier"
        private const val ARGS_FROM_SCHEME = "from_scheme"

        fun launch(
            fragment: Fragment,
            itemAlbum: ItemAlbum.Cloud,
            schemeTransitionList: List<SchemeTransition> = listOf(),
            fromScheme: Boolean = false,
            vararg fromIdentifier: String,
        ) {
            // A detached fragment has no activity to host the transaction, so launch silently does
            // nothing.
            if (fragment.activity == null) return
            val fragmentNext = AlbumDetailFragment().apply {
                arguments = Bundle().apply {
                    // Converts the list item into the AlbumDetail.Cloud that the albumDetail
                    // property reads back.
                    putSerializable(ARGS_ALBUM_DETAIL, AlbumDetail.Cloud.convertAlbumDetail(itemAlbum))
                    putStringArray(ARGS_FROM_IDENTIFIER, fromIdentifier)
                    // Copied into an ArrayList because putSerializable needs a Serializable value
                    // and the List interface is not one.
                    putSerializable("key_scheme_list", ArrayList(schemeTransitionList))
                    putBoolean(ARGS_FROM_SCHEME, fromScheme)
                }
            }
            // Adding to the back stack lets the back callback in onActivityCreated pop this
            // screen.
            fragment.requireActivity().supportFragmentManager
                .beginTransaction()
                .addToBackStack(TAG)
                .replace(R.id.fragment_container, fragmentNext, TAG)
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ScreenTracker(firebaseAnalyticsHelper, KEY_SCREEN_NAME, viewLifecycleOwner.lifecycle)
        // With no context the view stays null and the fragment shows no UI.
        val view = context?.let {
            ComposeView(it).apply {
                setContent {
                    ScreenScaffold(content = { ComposableContent(this@AlbumDetailFragment)() })
                }
            }
        }
        // The safe call is needed because view is null when there was no context.
        view?.fitsSystemWindows = true

        // The collection runs in the view's lifecycleScope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // NavigationSubscription is given the fragment and the detail view model before
            // subscribe is called.
            NavigationSubscription(this@AlbumDetailFragment, detailViewModel, this@AlbumDetailFragment).subscribe()
        }

        with(headerPlayButtonViewModel) {
            // The header play button starts out in the playing state.
            setPlaying(true)
            playEventView.observeEvent(viewLifecycleOwner, PlayAlbumAction(this@AlbumDetailFragment, this@AlbumDetailFragment))
            stopEventView.observeEvent(viewLifecycleOwner, AlbumDetailShower(this@AlbumDetailFragment, this@AlbumDetailFragment))
        }

        with(toolbarViewModel) {
            // Unlike the observers in Content, these are attached once for each view created, with
            // no earlier removal.
            leftClickLiveData.observeEvent(viewLifecycleOwner, ReleaseFragmentAction(this@AlbumDetailFragment, this@AlbumDetailFragment))
            rightClickLiveData.observeEvent(viewLifecycleOwner, AlbumDetailOpenAction(this@AlbumDetailFragment))
        }

        with(buttonsViewModel) {
            // The button events go to handlers that get both the fragment and the buttons view
            // model.
            cloudListEvent.observeEvent(viewLifecycleOwner, AlbumDetailDialogAction(this@AlbumDetailFragment, this, this))
            removeEvent.observeEvent(viewLifecycleOwner, RefreshAlbumDetailAction(this@AlbumDetailFragment))
            downloadEvent.observeEvent(viewLifecycleOwner, PlaylistItemsLoadedAction(this@AlbumDetailFragment, this, this, this@AlbumDetailFragment))
        }
        // Returns null when there was no context.
        return view
    }
}
