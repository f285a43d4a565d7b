/*
 * Shows a playlist's detail screen in Compose and wires its events to handler objects.
 * PlaylistLauncher puts the title, the playlist and a converted PlaylistDetail into the arguments
 * Bundle, then swaps the fragment in. Those arguments must be set before detailViewModel is first
 * read, because its factory casts "playlist_detail" without a fallback. onCreateView builds the
 * ComposeView and attaches observers from the screen-level view models. Content then creates one
 * view model per track and per artist in the fragment's viewModelStore. observedModels, cleared on
 * each new view, makes sure each of those models is observed only once per view.
 */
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
import app.common.EventFactory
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

    /**
     * The assisted factories are injected before any view model is built, since the view models
     * are first built in onCreateView and Content.
     */
    @Inject lateinit var assistedFactory: PlaylistDetailViewModel.PlaylistDetailViewModelFactory
    @Inject lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory
    @Inject lateinit var trackListAssistedFactory: TitleDescriptionViewModel.TitleDescriptionFactory
    @Inject lateinit var artistItemAssistedFactory: ArtistDetailViewModel.Factory
    @Inject lateinit var itemAssistedFactory: ItemMusicViewModel2.ItemMusicViewModelFactory
    @Inject lateinit var cardAssistedFactory: LocalMusicViewModel.LocalMusicViewModelFactory
    /**
     * Handed to ScreenTracker in onCreateView, together with the screen title.
     */
    @Inject lateinit var firebaseAnalyticsHelper: AnalyticsLogger
    @Inject lateinit var themeHelper: NetworkChecker

    /**
     * Scoped to the activity, so it outlives this fragment; it is only passed through to
     * PlaylistDetailScreen.
     */
    val mainViewModel by activityViewModels<MainActivityForPlayerViewModel>()

    /**
     * A Lazy object, not a delegate, so callers read .value; only showPlaylist puts "related", and
     * otherwise it falls back to an empty string.
     */
    val related = lazy { arguments?.getString("related") ?: "" }

    /**
     * Only showPlaylistWithIdentifiers puts this array; otherwise the value is an empty array.
     */
    val fromIdentifiers = lazy {
        arguments?.getStringArray("from_identifier") ?: arrayOf()
    }

    /**
     * The safe cast falls back to ItemPlaylist.Playlist.EMPTY when the argument is missing or has
     * another type; title reads it.
     */
    val playlist by lazy {
        arguments?.getSerializable("item_playlist") as? ItemPlaylist ?: ItemPlaylist.Playlist.EMPTY
    }

    /**
     * The cast of "playlist_detail" is unchecked, so a missing argument throws on first access;
     * both launcher methods always put it.
     */
    val detailViewModel: PlaylistDetailViewModel by viewModels {
        PlaylistDetailViewModelFactory(
            assistedFactory,
            arguments?.getSerializable("playlist_detail") as PlaylistDetail
        )
    }
    /**
     * The toolbar takes its text from the "title" argument, with a left-arrow icon on the left and
     * a three-dot icon on the right.
     */
    val toolbarViewModel: TitleHeaderViewModel by viewModels {
        ToolbarState(
            toolbarAssistedFactory,
            arguments?.getString("title") ?: "",
            R.drawable.ic_vector_arrow_left,
            R.drawable.ic_three_point_reader_vector
        )
    }
    /**
     * These four use the default factory and are scoped to this fragment, so they survive view
     * recreation.
     */
    val buttonsViewModel: DetailButtonsViewModel by viewModels()
    val headerPlayButtonViewModel: HeaderPlayButtonViewModel by viewModels()
    val userProfileViewModel: UserProfileViewModel by viewModels()
    private val privatePlaylistViewModel: PrivatePlaylistViewModel by viewModels()

    // Item view models whose observers are registered for the current view.
    private val observedModels = mutableSetOf<Any>()

    /**
     * Registers a back handler tied to viewLifecycleOwner, so it is removed when the view is
     * destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The callback is always enabled, so it takes every back press while the view
                    // exists; with an empty back stack the press is consumed and nothing happens.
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
        // Tracks the screen for the view's lifecycle, using the lazily resolved title below.
        ScreenTracker(firebaseAnalyticsHelper, title, viewLifecycleOwner.lifecycle)
        // Observers bound to an earlier viewLifecycleOwner are gone, but the item view models
        // still live in viewModelStore, so they must be observed again for this view.
        observedModels.clear()
        // When context is null the view is null and apply is skipped, but also still runs and
        // wires the observers.
        return context?.let { context ->
            ComposeView(context).apply {
                // The this@ qualifier is needed because inside apply, this refers to the
                // ComposeView.
                setContent { ScreenScaffold { this@PlaylistDetailFragment.Content() } }
            }
        }?.apply {
            fitsSystemWindows = true
        }.also {
            toolbarViewModel.run {
                // The event is marked handled before going back, so a repeated delivery cannot
                // trigger a second back navigation.
                observeEvent(leftClickLiveData, viewLifecycleOwner) { if (it == null || it.handled) return@observeEvent else it.handled = true; activity?.onBackPressed() }
                // The right icon opens the playlist's context menu (not for private playlists).
                observeEvent(rightClickLiveData, viewLifecycleOwner, PlaylistItemSelectionHandler(this@PlaylistDetailFragment, this@PlaylistDetailFragment))
            }
            navigationChangesCoroutine(detailViewModel, this)
            buttonsViewModel.run {
                // A removal reloads the tracks; the add-all list goes to the add-to-playlist screen.
                observeEvent(removeEvent, viewLifecycleOwner, PlaylistDetailLoader(this@PlaylistDetailFragment))
                // The same fragment and view model are each passed twice, filling all four handler
                // parameters.
                observeEvent(downloadEvent, viewLifecycleOwner, PlaylistDetailUpdateHandler(this@PlaylistDetailFragment, this@PlaylistDetailFragment, this, this))
                // The download button's list asks first, as the album's does: not for a shop user, and only for a
                // signed-in member (isLoggedIn shows the login or members-only dialog otherwise).
                observeEvent(cloudListEvent, viewLifecycleOwner) { event ->
                    val musicList = event?.contentIfNotHandled ?: return@observeEvent
                    if (!isShopAvailable() && isLoggedIn()) {
                        EventFactory.showConfirmDialog(requireActivity(), DownloadConfirmListener(this, musicList, this@PlaylistDetailFragment), DialogClickListener(2))
                    }
                }
            }
            headerPlayButtonViewModel.run {
                // The header button is set to the playing state each time a view is created,
                // before its events are observed.
                setPlaying(true)
                observeEvent(playEventView, viewLifecycleOwner, PlaylistDetailAction(this@PlaylistDetailFragment, this@PlaylistDetailFragment))
                observeEvent(stopEventView, viewLifecycleOwner, PlaylistShufflePlayAction(this@PlaylistDetailFragment))
            }

            // ユーザプロフィールリスナ登録
            observeEvent(userProfileViewModel.profileEventData, viewLifecycleOwner, ProfileCreatorTapHandler(this, this))
            // The private playlist's remove request (PrivatePlaylistViewModel.removeFavorite) runs the removal.
            observeEvent(privatePlaylistViewModel.addResult, viewLifecycleOwner, PlaylistSaveAction(this, privatePlaylistViewModel))
        }
    }

    /**
     * Runs again whenever uiStateFlow emits. It rebuilds both lists from the current detail,
     * reusing the remembered ArrayList instances.
     */
    @Composable
    fun Content() {
        val detail = detailViewModel.uiStateFlow.collectAsState()
        val localItems = remember { mutableStateOf(arrayListOf<ItemMusicViewModel2>()) }
        val artistItems = remember { mutableStateOf(arrayListOf<ArtistDetailViewModel>()) }
        // The lists are remembered across recompositions, so they are emptied before being filled
        // again.
        if (localItems.value.isNotEmpty()) {
            localItems.value.clear()
        }
        // mapIndexed is used only for its index; the mapped result is not kept. Tracks that are
        // not Cloud are skipped.
        detail.value.playlistDetail.musics.mapIndexed { i, item ->
            when (item) {
                is ItemMusic.Cloud -> {
                    // Only the first occurrence of a track in the list gets the high indication priority
                    val size = detail.value.playlistDetail.musics.indexOfFirst {
                        (it as? ItemMusic.Cloud)?.trackId == item.trackId
                    }
                    // Worked example: for musics [A, B, A], i=0 finds A at 0, giving HIGH; B at
                    // i=1 gives HIGH; A at i=2 finds 0, which is not 2, giving LOW.
                    val priority = when {
                        size < 0 -> ItemMusicViewModel2.ActiveIndicationPriority.NONE
                        size == i -> ItemMusicViewModel2.ActiveIndicationPriority.HIGH
                        else -> ItemMusicViewModel2.ActiveIndicationPriority.LOW
                    }
                    // The key is trackId plus index, so repeated tracks get separate view models.
                    // The priority is fixed when the model is first created.
                    val cloudModelLazy = ViewModelLazy2(
                        ItemMusicViewModel2::class,
                        { "${item.trackId}_${i}" },
                        { viewModelStore },
                        { ItemMusicViewModelFactory(itemAssistedFactory, item, detail.value.playlistDetail.id, priority) }
                    )
                    val cloudModel = cloudModelLazy.value
                    // add returns false for a model already observed for this view, which keeps
                    // recompositions from stacking duplicate observers.
                    if (observedModels.add(cloudModel)) {
                        cloudModel.navigateEvent.observeEvent(viewLifecycleOwner, PlaylistPlayAction(this, this))
                        cloudModel.shareEvent.observeEvent(viewLifecycleOwner, PlaylistAddPlaybackCallback(this, this))
                        cloudModel.downloadErrorEvent.observeEvent(viewLifecycleOwner, PlayMusicLambda(this))
                        cloudModel.dialogEvent.observeEvent(viewLifecycleOwner, ActivityAttachHandler(cloudModel, this))
                    }
                    localItems.value.add(cloudModelLazy.value)
                }
                else -> {
                }
            }
        }
        if (artistItems.value.isNotEmpty()) {
            artistItems.value.clear()
        }
        for (item in detail.value.playlistDetail.artists) {
            // The key is the artistId alone, so an artist listed twice shares one view model and
            // gets its observers once.
            val keyProducer = remember(item) { { item.artistId.toString() } }
            val artistModelLazy = ViewModelLazy2(
                ArtistDetailViewModel::class,
                keyProducer,
                { viewModelStore },
                { ItemArtistViewModelFactory(artistItemAssistedFactory, item) }
            )
            val artistModel = artistModelLazy.value
            // Like the track models, each artist model is observed at most once per view.
            if (observedModels.add(artistModel)) {
                artistModel.actionLive.observeEvent(viewLifecycleOwner, ArtistClickAction(this))
                artistModel.favoriteFlow.observeEvent(viewLifecycleOwner, ArtistFavoriteAction(this))
            }
            artistItems.value.add(artistModelLazy.value)
        }
        // The two lists are the same mutable instances cleared and refilled above, passed along
        // with all screen-level view models.
        PlaylistDetailScreen(
            playlistDetailViewModel = detailViewModel,
            detailButtonsViewModel = buttonsViewModel,
            headerPlayButtonViewModel = headerPlayButtonViewModel,
            userProfileViewModel = userProfileViewModel,
            itemMusicViewModels = localItems.value,
            itemArtistViewModels = artistItems.value,
            toolbarViewModel = toolbarViewModel,
            mainActivityForPlayerViewModel = mainViewModel,
            privatePlaylistViewModel = privatePlaylistViewModel
        )
    }


    /**
     * The two methods differ only in whether they store "related" or "from_identifier"; both push
     * a new detail fragment.
     */
    object PlaylistLauncher {

        fun showPlaylist(fragment: Fragment, itemPlaylist: ItemPlaylist, related: String) {
            // Does nothing when the calling fragment is detached.
            if (fragment.activity == null) return
            val playlistRelatedFragment = PlaylistDetailFragment()
            val args = Bundle()
            args.putString("title", itemPlaylist.playlistName)
            args.putString("related", related)
            args.putSerializable("item_playlist", itemPlaylist)
            // User playlists go through convertUserPlaylistDetail; Recommend and every other type
            // go through convertPlaylistDetail.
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
            // Replacing inside fragment_container and adding to the back stack under TAG lets the
            // back handler pop back to the caller.
            fragment.requireActivity().supportFragmentManager.beginTransaction()
                .addToBackStack(TAG)
                .replace(R.id.fragment_container, playlistRelatedFragment, TAG)
                .commit()
        }

        /**
         * The vararg arrives as an Array<String>, which fits putStringArray directly.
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
         * The simple class name serves as both the back stack entry name and the fragment tag.
         */
        val TAG = PlaylistDetailFragment::class.java.simpleName

    }

    /**
     * User playlists get a separate screen name; the value depends on the type of the playlist
     * argument.
     */
    val title by lazy {
        if (playlist is ItemPlaylist.User) {
            "ユーザープレイリスト詳細"
        } else {
            "プレイリスト詳細"
        }
    }

}
