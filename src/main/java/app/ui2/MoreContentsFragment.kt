/*
 * Shows one "more" list for an artist or album: albums, popular tracks, music videos, or one of
 * four playlist kinds. An integer type, put in the arguments by the companion launchers, chooses
 * which list. Each launcher puts the type, contents, title, count and flags into a Bundle and
 * swaps this fragment into the container. onCreateView reads them to pick the screen key, header
 * and adapter, and onActivityCreated, which runs after it, wires the contents view model's
 * LiveData into that adapter. Footers follow the activity view model's player visibility, and back
 * presses and the toolbar's left button both go through NavigationHelper.goBack.
 */
package app.ui2

import app.common.EventFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsLogger
import app.dialog.NavigationHelper
import app.dialog.PlaylistOpener
import app.livedata.observeEvent
import app.observer.DispatchingObserver
import app.observer.ObserverDispatcher2
import app.ui3.FragmentProvider
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.ui.list.AlbumAdapter
import app.ui.list.MusicListAdapter
import app.ui.list.PlaylistAdapter
import app.ui.list.SectionedMusicAdapter
import app.ui.list.VideoListAdapter
import app.util.autoClear as autoCleared
import app.viewmodel2.AlbumDetailViewModel2
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemVideoViewModel
import app.viewmodel2.MoreContentsViewModel
import app.viewmodel2.MoreContentsViewModelFactory
import app.viewmodel2.PlaylistDetailViewModel3
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import app.webclient.NetworkChecker
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject
import jp.alvono.recmusic.BR
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import app.databinding.FragmentMoreContentsBinding
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemMoreContents
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.PlayerPlaylist
import jp.alvono.recmusic.ui.viewmodel.FooterLoadMoreViewModel
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

@AndroidEntryPoint(Fragment::class)
class MoreContentsFragment : HiltComponentFragmentMoreContents(), PlaylistOpener {
    // The type is stored as an Int, but read back as a Serializable
    private val moreType: Serializable by lazy {
        // Falls back to 0 when there are no arguments or no type, and every when on the type then
        // takes its else branch.
        arguments?.getSerializable(KEY_MORE_TYPE) ?: 0
    }

    /**
     * Read from ARG_FROM_SCHEME, which the launchers always set, and false when the fragment has
     * no arguments.
     */
    val fromScheme by lazy {
        arguments?.getBoolean(ARG_FROM_SCHEME) ?: false
    }

    /**
     * The per-type name that is passed as the last argument of simpleListPlay when the header play
     * button queues the track list; an unmatched type gives "Unknown".
     */
    val screenName by lazy {
        when (moreType) {
            2 -> "Music"
            1 -> "DetailAlbum"
            3 -> "Video"
            4 -> "ArtistRelatedPlaylist"
            5 -> "AlbumRelatedPlaylist"
            6 -> "ArtistRelatedUserPlaylist"
            7 -> "AlbumRelatedUserPlaylist"
            else -> "Unknown"
        }
    }

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    @Inject
    lateinit var connectivityHelper: NetworkChecker

    @Inject
    lateinit var assistedFactory: MoreContentsViewModel.MoreContentsViewModelFactory

    @Inject
    lateinit var headerFactory: AlbumDetailViewModel2.AlbumDetailViewModelFactory

    @Inject
    lateinit var footerFactory: PlaylistDetailViewModel3.PlaylistViewModelFactory

    @Inject
    lateinit var loadMoreFactory: ItemMusicViewModel2.ItemMusicViewModelFactory

    @Inject
    lateinit var listFactory: ItemVideoViewModel.Factory

    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory
    /**
     * Assigned in onCreateView from the type. It is read later by the play call and the playlist
     * menu, so reading it before onCreateView has run throws.
     */
    lateinit var screenKey : String

    /**
     * Cleared automatically by autoClear, so it is only usable while the view exists.
     */
    var binding: FragmentMoreContentsBinding by autoCleared()
    val mainViewModel: MainActivityForPlayerViewModel by activityViewModels()

    private val footerViewModel: FooterLoadMoreViewModel by viewModels()
    /**
     * KEY_MORE_CONTENTS must hold an ItemMoreContents, because the hard cast throws otherwise;
     * launch always puts one. The type is read again here as an Int and handed to the view model
     * factory with the contents.
     */
    val contentsViewModel : MoreContentsViewModel by viewModels {
        val contents = arguments?.getSerializable(KEY_MORE_CONTENTS) as ItemMoreContents
        val type = arguments?.getInt(KEY_MORE_TYPE) ?: 0
        MoreContentsViewModelFactory(assistedFactory, contents, type)
    }

    val headerViewModel : HeaderPlayButtonViewModel by viewModels<HeaderPlayButtonViewModel>()

    /**
     * Taken from the artist's name or the album's title, depending on which contents subtype was
     * passed, and empty for anything else; it becomes the prefix of the play-queue label.
     */
    val title by lazy {
        when (val contents = arguments?.getSerializable(KEY_MORE_CONTENTS) as? ItemMoreContents) {
            is ItemMoreContents.Artist -> contents.itemArtist.artistName
            is ItemMoreContents.Album -> contents.itemAlbum.albumTitle
            else -> ""
        }
    }

    /**
     * The toolbar shows the ARG_TITLE text with a left-arrow icon on the left and an empty
     * drawable on the right; a missing title becomes an empty string.
     */
    private val toolbarViewModel: TitleHeaderViewModel by viewModels<TitleHeaderViewModel> {
        val text = arguments?.getString(ARG_TITLE, "") ?: ""
        ToolbarState(toolbarAssistedFactory, text, R.drawable.ic_vector_arrow_left, R.drawable.empty_drawable)
    }

    /**
     * Runs after onCreateView, so binding, screenKey and the adapter chosen there already exist
     * when these observers use them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The footer list is fixed once here. The videos observer reuses it on every emission and
        // does not look at isPlayerVisible again.
        val result = if (mainViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()
        contentsViewModel.artistMusics.observe(viewLifecycleOwner, ObserverDispatcher2(this, 12))

        contentsViewModel.albums.observe(viewLifecycleOwner, DispatchingObserver(this, 14))
        // Only the video list receives the footer list computed above.
        contentsViewModel.videos.observe(viewLifecycleOwner, SwitchObserver4(1, this, result))
        // Holds the row view models whose events are already observed, so that a later playlists
        // emission that yields the same view model does not register its handlers a second time.
        val observedPlaylistRows = mutableSetOf<PlaylistDetailViewModel3>()
        contentsViewModel.playlists.observe(viewLifecycleOwner, Observer { pair ->
            val playlists = pair?.second ?: return@Observer
            // One row view model per playlist: a tap opens it, play plays it, its menu button opens its menu.
            (binding.recyclerView.adapter as? PlaylistAdapter)?.submitContents(ArrayList(playlists.map { playlist ->
                val viewModel = ViewModelLazy2(
                    PlaylistDetailViewModel3::class,
                    { playlist.playlistId.toString() },
                    ViewModelStoreProducer(FragmentProvider(this)),
                    PlaylistItemProvider(this, playlist)
                ).value
                // The handlers are registered only the first time a view model is added to the
                // set; on repeated emissions the existing observers go on serving the row.
                if (observedPlaylistRows.add(viewModel)) {
                    observeEvent(viewModel.playlistEvent, viewLifecycleOwner, PlaylistOpenHandler(viewModel, this, this))
                    observeEvent(viewModel.removeEvent, viewLifecycleOwner, PlaylistPlayHandler2(this))
                    observeEvent(viewModel.event, viewLifecycleOwner, PlaylistUpdateHandler(this))
                    // The row's menu button (the member's own playlist) opens the playlist's menu.
                    observeEvent(viewModel.updateEvent, viewLifecycleOwner) { it?.contentIfNotHandled?.let { item -> ContextMenuDialogFragment.showPlaylist(this, item, screenKey) } }
                }
                // Each playlist becomes a row that carries its own view model. When the adapter is
                // not a PlaylistAdapter (types 1 to 3), the safe cast gives null and nothing is
                // submitted.
                ListItem.PlaylistItem(playlist, viewModel)
            }))
        })
        // The flag is true once loading has stopped and any one of the four lists has been emitted
        // empty; a list that was never emitted is null and never counts. For example, with
        // isLoading false, albums emitting an empty list and the rest null, isEmpty is true.
        contentsViewModel.isLoading.observe(viewLifecycleOwner, Observer {
            binding.isEmpty = (contentsViewModel.isLoading.value != true && contentsViewModel.artistMusics.value?.second?.size == 0)
                    || (contentsViewModel.isLoading.value != true && contentsViewModel.albums.value?.second?.size == 0)
                    || (contentsViewModel.isLoading.value != true && contentsViewModel.playlists.value?.second?.size == 0)
                    || (contentsViewModel.isLoading.value != true && contentsViewModel.videos.value?.size == 0)
        })
        binding.setVariable(BR.viewModel, contentsViewModel)
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and does not outlive this screen.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                NavigationHelper.goBack(this@MoreContentsFragment)
            }
        })

        // Load-more events from the footer view model go to ChangeObserver along with this
        // fragment.
        footerViewModel.loadMoreEventLiveData.observe(viewLifecycleOwner, ChangeObserver(this, 14))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // These keys label the screen for ScreenTracker and are also passed to the play call and
        // the playlist context menu.
        screenKey = when(moreType) {
            1 -> "アーティスト詳細アルバム一覧"
            2 -> "アーティスト詳細楽曲一覧"
            3 -> "アーティスト詳細ミュージックビデオ一覧"
            4 -> "アーティスト詳細関連プレイリスト一覧"
            5 -> "アルバム詳細関連プレイリスト一覧"
            6 -> "アーティスト詳細関連ユーザープレイリスト一覧"
            7 -> "アルバム詳細関連ユーザープレイリスト一覧"
            else -> "unknown"
        }
        // The tracker is bound to the view lifecycle, so it follows this view rather than the
        // fragment instance.
        ScreenTracker(firebaseAnalyticsHelper, screenKey, viewLifecycleOwner.lifecycle)
        val fragmentBinding = DataBindingUtil.inflate<FragmentMoreContentsBinding>(inflater, R.layout.fragment_more_contents, container, false)
        binding = fragmentBinding
        fragmentBinding.lifecycleOwner = viewLifecycleOwner
        // The play header is visible only for the popular music list (type 2): the other lists' play buttons get no view
        // model, which hides them. Its count comes from KEY_COUNT, which defaults to 0.
        binding.headerViewModel = headerViewModel.takeIf { moreType == 2 }
        // The included header layout is hidden as well, so types other than 2 leave no gap where
        // the header would be.
        binding.header.root.visibility = if(moreType == 2) View.VISIBLE else View.GONE
        if(moreType == 2) {
            binding.header.setCount(this@MoreContentsFragment.arguments?.getInt(KEY_COUNT) ?: 0)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
        // Pull-to-refresh asks the view model to load again with true.
        binding.refreshLayout.setOnRefreshListener {
            contentsViewModel.load(true)
        }

        // When isPlayerVisible is true, the mini player margin is added as a footer from the start.
        val footers = if (mainViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()
        // Types outside 1 to 7, such as the default 0, get no adapter at all.
        when(moreType) {
            1 -> {
                binding.recyclerView.adapter = AlbumAdapter(viewLifecycleOwner, initialFooter = footers)
            }
            2 -> {
                // The spacer header item reserves the room taken by the play header shown above
                // the list.
                binding.recyclerView.adapter = SectionedMusicAdapter(this@MoreContentsFragment.viewLifecycleOwner, initialHeader = listOf(ListItem.HeaderPlayButtonSpaceItem()), initialFooter = footers)
            }
            3 -> {
                binding.recyclerView.adapter = VideoListAdapter(viewLifecycleOwner, initialFooter = footers)
            }
            4, 5, 6, 7 -> {
                binding.recyclerView.adapter = PlaylistAdapter(viewLifecycleOwner, initialFooter = footers)
            }
        }
        // Setting handled marks the event as consumed, so a second delivery of the same event does
        // not navigate back twice.
        EventFactory.observeEvent(toolbarViewModel.leftClickLiveData, viewLifecycleOwner) {
            if (it == null || it.handled) return@observeEvent else it.handled = true
            NavigationHelper.goBack(this@MoreContentsFragment)
        }

        EventFactory.observeEvent(headerViewModel.playEventView, viewLifecycleOwner) {
            // Nothing is queued when the track list has not arrived or is empty, which also keeps
            // the non-null assertions below from being reached without data.
            if (contentsViewModel.artistMusics.value?.second.isNullOrEmpty()) {
                return@observeEvent
            }
            // This queues the whole list from the first track; the play is logged there. The
            // title labels where the queue came from.
            mainViewModel.simpleListPlay(contentsViewModel.artistMusics.value!!.second!!,
                "${title}の詳細画面「楽曲一覧」", false, screenKey, PlayerPlaylist.PlayScreenType.ARTIST_DETAIL_MORE, TAG, screenName)
        }

        // The stop event is handled by ArtistDetailPlayAction, which is given this fragment twice.
        EventFactory.observeEvent(headerViewModel.stopEventView, viewLifecycleOwner, ArtistDetailPlayAction(this, this))

        val model = mainViewModel
        // When isPlayerVisible changes, the footers are rebuilt without the progress row.
        model.isPlayerVisible.observe(viewLifecycleOwner, Observer {
            // Passing false leaves out the progress row, so only the mini player margin is added
            // or removed.
            updateFooter(false)
        })

        model.currentTrackIdLiveData.observe(viewLifecycleOwner, Observer {
            // Each change of the current track resets the shared playing flag to null.
            model.isPlayingLiveData.value = null
        })

        model.isPreparingLiveData.observe(viewLifecycleOwner, Observer {
            it?.run {
                // The header is told it is not playing while a track is preparing, and playing
                // once preparing ends; a null value is ignored.
                headerViewModel.setPlaying(if(it) false else true)
            }
        })

        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar view model is bound here to the layout's footer include.
        binding
            .footer
            .setViewModel(toolbarViewModel)
    }

    /**
     * Both fragment and itemAlbum must be non-null, or the assertions throw; a null identifier
     * becomes an empty string.
     */
    fun openAlbum(fragment: Fragment?, itemAlbum: ItemAlbum.Cloud?, fromIdentifier: String?, fromScheme: Boolean) {
        openAlbumDetail(fragment!!, itemAlbum!!, fromIdentifier ?: "", fromScheme)
    }

    /**
     * The Playlist and User subtypes both open the playlist detail screen; any other subtype does
     * nothing.
     */
    override fun openPlaylist(fragment: Fragment, playlist: ItemPlaylist, fromIdentifier: String) {
        if (playlist is ItemPlaylist.Playlist) {
            PlaylistDetailFragment.PlaylistLauncher.showPlaylist(fragment, playlist, fromIdentifier)

        } else if (playlist is ItemPlaylist.User) {
            PlaylistDetailFragment.PlaylistLauncher.showPlaylist(fragment, playlist, fromIdentifier)
        }
    }

    /**
     * フッターをすべて組み立てる。プログレスバー、操作パネルのスペース
     */
    fun updateFooter(isLoadMore: Boolean) {
        // Rebuilt from scratch on each call, in a fixed order: the progress row first, then the
        // mini player margin.
        val footers = mutableListOf<ListItem>()
        // プログレスバー
        if (isLoadMore) {
            // The progress row shares the footer view model that also emits load-more events.
            footers.add(ListItem.FooterProgressItem(footerViewModel))
        }
        // 操作パネルエリアのスペース
        if (mainViewModel.isPlayerVisible.value == true) {
            // The margin depends on the shared player visibility as it is at the moment of the
            // call.
            footers.add(ListItem.FooterMiniPlayerMarginItem())
        }
        // Only a MusicListAdapter is given the new footers; any other adapter keeps the footers it
        // was built with.
        val adapter = binding.recyclerView.adapter
        when (adapter) {
            is MusicListAdapter -> {
                adapter.submitFooters(ArrayList(footers))
            }
        }
    }

    companion object {
        /**
         * KEY_COUNT is read only for type 2, where it sets the header's count.
         */
        const val KEY_COUNT = "key_count"
        const val KEY_MORE_TYPE = "key_more_type"
        const val KEY_MORE_CONTENTS = "key_more_contents"
        const val ARG_TITLE = "key_title"
        const val ARG_FROM_SCHEME = "from_scheme"
        const val ARG_FROM_RELATED = "from_related"

        /**
         * Used both as the back stack entry name and as the fragment tag, and passed to
         * simpleListPlay.
         */
        val TAG: String = MoreContentsFragment::class.java.simpleName

        /**
         * The shared launcher: count defaults to 0 and fromRelated to false, and the other
         * arguments go straight into the Bundle.
         */
        private fun launch(
            fragment: Fragment,
            contents: ItemMoreContents,
            moreType: Int,
            title: String,
            count: Int = 0,
            fromScheme: Boolean,
            fromRelated: Boolean = false
        ) {
            // Nothing happens when the calling fragment is not attached to an activity, so
            // requireActivity below cannot throw.
            if (fragment.activity != null) {
                val moreContentsFragment = MoreContentsFragment()
                val bundle = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putInt(KEY_MORE_TYPE, moreType)
                    putSerializable(KEY_MORE_CONTENTS, contents)
                    putInt(KEY_COUNT, count)
                    putBoolean(ARG_FROM_SCHEME, fromScheme)
                    putBoolean(ARG_FROM_RELATED, fromRelated)
                }
                moreContentsFragment.arguments = bundle
                // Because the transaction is added to the back stack, a back press pops it and
                // brings the previous screen back.
                fragment.requireActivity().supportFragmentManager
                    .beginTransaction()
                    .addToBackStack(TAG)
                    .replace(R.id.fragment_container, moreContentsFragment, TAG)
                    .commit()
            }
        }

        /**
         * Type 1, the artist's albums, shown with an AlbumAdapter.
         */
        fun launchArtistAlbums(fragment: Fragment, itemArtist: ItemArtist.Cloud, fromScheme: Boolean) {
            launch(
                fragment = fragment,
                contents = ItemMoreContents.Artist(itemArtist),
                moreType = 1,
                title = fragment.getString(R.string.artist_album),
                fromScheme = fromScheme,
            )
        }

        /**
         * Type 2, the artist's popular tracks; only this launcher passes a count, and only this
         * type shows the play header.
         */
        fun launchArtistPopularMusic(fragment: Fragment, itemArtist: ItemArtist.Cloud, count: Int, fromScheme: Boolean) {
            launch(
                fragment = fragment,
                contents = ItemMoreContents.Artist(itemArtist),
                moreType = 2,
                title = fragment.getString(R.string.artist_popular_music),
                count = count,
                fromScheme = fromScheme,
            )
        }

        /**
         * Type 3, the artist's music videos, shown with a VideoListAdapter.
         */
        fun launchArtistMusicVideos(fragment: Fragment, itemArtist: ItemArtist.Cloud, fromScheme: Boolean) {
            launch(
                fragment = fragment,
                contents = ItemMoreContents.Artist(itemArtist),
                moreType = 3,
                title = fragment.getString(R.string.artist_music_video),
                fromScheme = fromScheme,
            )
        }

        /**
         * Type 4, playlists related to the artist; this and the other playlist launchers set
         * fromRelated to true.
         */
        fun launchArtistRelatedPlaylist(fragment: Fragment, itemArtist: ItemArtist.Cloud, fromScheme: Boolean) {
            launch(
                fragment = fragment,
                contents = ItemMoreContents.Artist(itemArtist),
                moreType = 4,
                title = fragment.getString(R.string.artist_related_playlist),
                fromScheme = fromScheme,
                fromRelated = true
            )
        }

        /**
         * Type 6, user playlists related to the artist, shown with a PlaylistAdapter.
         */
        fun launchArtistRelatedUserPlaylist(fragment: Fragment, itemArtist: ItemArtist.Cloud, fromScheme: Boolean) {
            launch(
                fragment = fragment,
                contents = ItemMoreContents.Artist(itemArtist),
                moreType = 6,
                title = fragment.getString(R.string.artist_related_user_playlist),
                fromScheme = fromScheme,
                fromRelated = true
            )
        }

        /**
         * Type 5, playlists related to the album; the contents wrap the album instead of an
         * artist.
         */
        fun launchAlbumRelatedPlaylist(fragment: Fragment, itemAlbum: ItemAlbum.Cloud, fromScheme: Boolean) {
            launch(
                fragment = fragment,
                contents = ItemMoreContents.Album(itemAlbum),
                moreType = 5,
                title = fragment.getString(R.string.album_related_playlist),
                fromScheme = fromScheme,
                fromRelated = true
            )
        }

        /**
         * Type 7, user playlists related to the album, shown with a PlaylistAdapter.
         */
        fun launchAlbumRelatedUserPlaylist(fragment: Fragment, itemAlbum: ItemAlbum.Cloud, fromScheme: Boolean) {
            launch(
                fragment = fragment,
                contents = ItemMoreContents.Album(itemAlbum),
                moreType = 7,
                title = fragment.getString(R.string.album_related_user_playlist),
                fromScheme = fromScheme,
                fromRelated = true
            )
        }
    }
}
