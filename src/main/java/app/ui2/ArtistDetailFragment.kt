/*
 * Shows one artist's detail page. `launch` packs the artist, the scheme transitions, the origin
 * identifiers and a scheme flag into the arguments, then puts the new fragment into
 * fragment_container on the back stack. Those arguments feed lazily created view models for the
 * page, the toolbar and the header, while the player view model is shared with the activity.
 * `onCreateView` inflates the binding, gives each list a vertical layout manager and an adapter,
 * and subscribes page, event and player LiveData to the view lifecycle. `onActivityCreated` then
 * observes the per-section data, binds the page view model, installs back handling and passes the
 * scheme list to `toScheme`.
 */
package app.ui2

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsLogger
import app.databinding.ArtistDetailBinding
import app.dialog.SchemeNavigator as FragmentTransitionHelper
import app.dialog.PlaylistOpener
import app.dialog.NavigationHelper
import app.common.EventFactory
import app.ui.list.AlbumAdapter
import app.ui.list.ArtistListAdapter
import app.ui.list.PlaylistAdapter
import app.ui.list.SectionedMusicAdapter
import app.ui.list.VideoListAdapter
import app.observer.ChangeDispatcher
import app.observer.ObserverDispatcher2 as ItemsObserver
import app.observer.ObserverDispatcher
import app.observer.DispatchObserver as PlayerPreparingObserver
import app.ui3.FragmentProvider
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.util.autoClear
import app.viewmodel2.ArtistDetailViewModel2
import app.viewmodel2.ArtistDetailViewModelFactory
import app.viewmodel2.AlbumDetailViewModel2
import app.viewmodel2.HeaderExpandDescriptionViewModelFactory
import app.viewmodel2.HeaderLabelWithMoreViewModelFactory
import app.viewmodel2.ArtistDetailViewModel
import app.viewmodel2.ItemCardAlbumViewModel2.ItemCardAlbumViewModelFactory
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemVideoViewModel
import app.viewmodel2.PlaylistDetailViewModel3
import app.viewmodel2.PlaylistDetailViewModel4
import app.viewmodel2.PlaylistTypeViewModel
import app.viewmodel2.PlaylistViewModel3
import app.viewmodel2.TitleDescriptionViewModel
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import app.webclient.NetworkChecker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.ArtistDetail
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.SchemeTransition
import jp.alvono.recmusic.model.toItemMyPlaylist
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

/**
 * Implements PlaylistOpener and FragmentTransitionHelper; the overrides near the end of the class
 * reach their default methods through super.
 */
@AndroidEntryPoint
class ArtistDetailFragment : HiltArtistDetailFragment(), PlaylistOpener, FragmentTransitionHelper {
    /**
     * Scoped to the activity, so player visibility, the current track and the preparing flag are
     * the same instance the activity and other activity-scoped fragments see.
     */
    val playerViewModel: MainActivityForPlayerViewModel by activityViewModels()

    companion object Launcher {
        // Serves as the back-stack name, the fragment tag and the first playback identifier in the
        // remove-event handler.
        val TAG: String = ArtistDetailFragment::class.java.simpleName

        fun launch(
            fragment: Fragment,
            itemArtist: ItemArtist.Cloud,
            schemeTransitionList: List<SchemeTransition> = emptyList(),
            isCreatedPlaySchemeForArtistDetail: Boolean = false,
            vararg fromIdentifier: String = arrayOf()
        ) {
            // A detached fragment has no activity and therefore no fragment manager, so the launch
            // silently does nothing.
            val activity = fragment.activity ?: return

            val transaction = activity.supportFragmentManager.beginTransaction()
            // This local shadows the fragment parameter; from here on, fragment means the new
            // ArtistDetailFragment, not the caller.
            val fragment = ArtistDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("title", itemArtist.artistName)
                    // An empty vararg stores an empty array, which fromIdentifiers reads back as
                    // is.
                    putStringArray("from_identifier", fromIdentifier)
                    putSerializable(
                        "artist_detail",
                        ArtistDetail.convertArtistDetail(itemArtist)
                    )
                    // Copied into an ArrayList so the value is Serializable; artistDetailViewModel
                    // reads it back under the same key with a safe cast.
                    putSerializable(
                        "key_scheme_list",
                        ArrayList(schemeTransitionList)
                    )
                    putBoolean("from_scheme", isCreatedPlaySchemeForArtistDetail)
                }
            }
            // replace removes whatever occupies fragment_container, and addToBackStack(TAG) lets a
            // back press restore it.
            transaction
                .addToBackStack(TAG)
                .replace(R.id.fragment_container, fragment, TAG)
                .commit()
        }
    }

    /** DataBinding  */
    var binding: ArtistDetailBinding by autoClear()

    /** 引数を格納する  */
    private val artistDetail by lazy {
        (arguments?.getSerializable("artist_detail") as ArtistDetail)
    }

    /**
     * False when arguments are missing or lack the key, because getBoolean defaults to false.
     */
    val fromScheme by lazy {
        arguments?.getBoolean("from_scheme") ?: false
    }

    /**
     * Falls back to an empty array; the remove-event handler appends these identifiers after its
     * own two, so with none it sends exactly two.
     */
    val fromIdentifiers by lazy {
        arguments?.getStringArray("from_identifier") ?: arrayOf()
    }

    /** インジェクトで提供される変数 */
    @Inject
    lateinit var assistedFactory: ArtistDetailViewModel2.ArtistDetailViewModelFactory

    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    @Inject
    lateinit var headerLabelWithMoreAssistedFactory: PlaylistTypeViewModel.PlaylistTypeViewModelFactory

    @Inject
    lateinit var playlistAssistedFactory: ItemMusicViewModel2.ItemMusicViewModelFactory

    @Inject
    lateinit var artistFactory: ItemVideoViewModel.Factory

    @Inject
    lateinit var headerAssistedFactory: TitleDescriptionViewModel.TitleDescriptionFactory

    @Inject
    lateinit var albumAssistedFactory: PlaylistViewModel3.Factory

    @Inject
    lateinit var playlistViewModelFactory: PlaylistDetailViewModel4.PlaylistDetailViewModelFactory

    @Inject
    lateinit var playlistItemAssistedFactory: PlaylistDetailViewModel3.PlaylistViewModelFactory

    @Inject
    lateinit var itemAssistedFactory: AlbumDetailViewModel2.AlbumDetailViewModelFactory

    @Inject
    lateinit var trackAssistedFactory: ArtistDetailViewModel.Factory

    @Inject
    lateinit var cardAlbumFactory: ItemCardAlbumViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    @Inject
    lateinit var connectivityHelper: NetworkChecker


    /**
     * The factory block runs only on first access, after Hilt has injected assistedFactory; a
     * missing or wrongly typed scheme list becomes an empty list rather than an error.
     */
    val artistDetailViewModel: ArtistDetailViewModel2 by viewModels {
        val schemeTransitionList =
            arguments?.getSerializable("key_scheme_list") as? ArrayList<SchemeTransition>
                ?: emptyList()
        ArtistDetailViewModelFactory(assistedFactory, artistDetail, schemeTransitionList)
    }

    /**
     * Title comes from the "title" argument, or an empty string when absent; the left icon is the
     * back arrow and the right slot gets an empty drawable.
     */
    val toolbarViewModel: TitleHeaderViewModel by viewModels {
        ToolbarState(
            toolbarAssistedFactory,
            arguments?.getString("title") ?: "",
            R.drawable.ic_vector_arrow_left_detail,
            R.drawable.empty_drawable
        )
    }

    /**
     * The header title is resolved with getString, so the first access needs the fragment to be
     * attached to a context.
     */
    val headerViewModel by viewModels<TitleDescriptionViewModel> {
        HeaderExpandDescriptionViewModelFactory(headerAssistedFactory, getString(R.string.artist_info))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Firebase Analytics ログ送信処理
        ScreenTracker(firebaseAnalyticsHelper, "アーティスト詳細", this.viewLifecycleOwner.lifecycle)

        val dataBinding =
            DataBindingUtil.inflate<ArtistDetailBinding>(
                inflater,
                R.layout.fragment_artist_detail, container, false
            )

        binding = dataBinding
        // Lets LiveData used in the layout's binding expressions update while the view lifecycle
        // is active.
        dataBinding.setLifecycleOwner(viewLifecycleOwner)
        val item = binding
        // Each list gets a vertical, non-reversed LinearLayoutManager built from the application
        // context rather than the activity.
        item.playlistList.layoutManager = LinearLayoutManager(
            requireActivity().applicationContext,
            LinearLayoutManager.VERTICAL,
            false
        )
        item.playlistList.adapter = PlaylistAdapter(viewLifecycleOwner, emptyList())

        item.musicCloudList.run {
            layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            adapter = SectionedMusicAdapter(viewLifecycleOwner)
        }

        item.albumList.layoutManager = LinearLayoutManager(
            requireActivity().applicationContext,
            LinearLayoutManager.VERTICAL,
            false
        )

        item.albumList.adapter = AlbumAdapter(viewLifecycleOwner)
        // リストの設定
        item.videoList.layoutManager = LinearLayoutManager(
            requireActivity().applicationContext,
            LinearLayoutManager.VERTICAL,
            false
        )
        item.videoList.adapter = VideoListAdapter(this, emptyList())

        // リストの設定

        item.relatedList.layoutManager = LinearLayoutManager(
            requireActivity().applicationContext,
            LinearLayoutManager.VERTICAL,
            false
        )
        // The footer is chosen once, from isPlayerVisible at this moment; a null value counts as
        // hidden and yields no footer items.
        item.relatedList.adapter = ArtistListAdapter(
            viewLifecycleOwner,
            emptyList(),
            if (playerViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()
        )
        item.trackList.run {
            layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            adapter = PlaylistAdapter(viewLifecycleOwner, emptyList())
        }

        item.reviewList.run {
            layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            adapter = PlaylistAdapter(viewLifecycleOwner, emptyList())
        }

        // The appBarLayout listener holds this fragment, so it lives as long as the view that owns
        // it.
        item.appBarLayout.addOnOffsetChangedListener(OffsetChangedListener(this, 0))

        item.popularList.layoutManager = LinearLayoutManager(
            requireActivity().applicationContext,
            LinearLayoutManager.VERTICAL,
            false
        )

        item.popularList.adapter = AlbumAdapter(viewLifecycleOwner)

        // Asks for window insets to be dispatched again to the freshly inflated coordinator
        // layout.
        ViewCompat.requestApplyInsets(item.coordinatorLayout)

        // artistDetailView gets this observer here and a second one in observeCloudData, so every
        // emission reaches both.
        artistDetailViewModel.artistDetailView.observe(viewLifecycleOwner, ArtistDetailObserver(this, 1))
        // Review and favorite events from the page view model are handled through observeEvent
        // with the view lifecycle, alongside the toolbar and player observers below.
        EventFactory.observeEvent(
            artistDetailViewModel.reviewEventsView,
            viewLifecycleOwner,
            StartViewModelScopeAction(artistDetailViewModel, this)
        )

        EventFactory.observeEvent(
            artistDetailViewModel.favoriteEventsView,
            viewLifecycleOwner,
            ArtistNavigationAction(artistDetailViewModel, this)
        )

        observeToolbarViewModel()

        // All three player observers use viewLifecycleOwner, so they stop at onDestroyView and are
        // added again for each new view.
        playerViewModel.isPlayerVisible.observe(viewLifecycleOwner, PlaylistChangeObserver(this, 1))

        playerViewModel.currentTrackIdLiveData.observe(
            viewLifecycleOwner,
            SwitchObserver(1, this, playerViewModel)
        )
        playerViewModel.isPreparingLiveData.observe(
            viewLifecycleOwner,
            PlayerPreparingObserver(1, this, playerViewModel)
        )

        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar binding receives its view model only after onCreateView has returned the
        // root view.
        binding.toolbar.setViewModel(toolbarViewModel)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView, so viewLifecycleOwner exists; calling observeCloudData twice
        // for one view would attach a second observer to every section.
        observeCloudData()
        binding.setViewModel(artistDetailViewModel)

        // Tied to viewLifecycleOwner, so the callback is removed with the view; while it is
        // enabled, back presses go to NavigationHelper instead of the default pop.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    NavigationHelper.navigateBack(this@ArtistDetailFragment)
                }
            }
        )

        // Hands the stored scheme list to the list overload of toScheme each time this method
        // runs.
        toScheme(this, artistDetailViewModel.schemeTransitionList)
    }

    /**
     * プレイリストのイベント監視処理
     */
    fun PlaylistDetailViewModel4.observePlaylistEvents() {
        // As an extension, the LiveData and isFollowing belong to the receiver view model, while
        // viewLifecycleOwner, TAG and navigation come from this fragment.
        EventFactory.observeEvent(
            playlistEventLiveData,
            viewLifecycleOwner
        ) {
            // A null event or null content ends the handler without navigating.
            val item = it?.contentIfNotHandled as ItemPlaylist? ?: return@observeEvent
            // When following, the item is cast to ItemPlaylist.User to read its profile, so a
            // following state must come with a user playlist or the cast throws.
            if (this@observePlaylistEvents.isFollowing()) {
                // ユーザーのプレイリスト詳細 遷移
                openMyPlaylist(this@ArtistDetailFragment, item.toItemMyPlaylist(), (item as ItemPlaylist.User).profile)
            } else {
                openRelatedPlaylist(this@ArtistDetailFragment, item, "RelatedPlaylist")
            }
        }

        EventFactory.observeEvent(removeEventLiveData, viewLifecycleOwner) {
            val item = it?.contentIfNotHandled as ItemPlaylist?
            if (item != null) {
                // The second identifier depends on the playlist: for example, a User playlist with
                // profile id 42 and fromIdentifiers ["Home"] gives [TAG,
                // "AlbumRelatedUserPlaylist", "Home"], while id -1 or any non-User playlist gives
                // "RelatedPlaylist".
                val collectableUserId = arrayListOf(
                    TAG,
                    if (item is ItemPlaylist.User && item.profile.id != -1L) {
                        "AlbumRelatedUserPlaylist"
                    } else {
                        "RelatedPlaylist"
                    }
                ).apply { addAll(fromIdentifiers) }

                playerViewModel.itemPlaylistPlay(
                    item,
                    "アーティスト詳細",
                    false,
                    *collectableUserId.toTypedArray()
                )
            }
        }
        // Uses the distinct variant; only the playlist in the pair is logged, and the Boolean is
        // ignored.
        EventFactory.observeEventDistinct(favoriteResult, viewLifecycleOwner) {
            val favoriteResult = it?.contentIfNotHandled as Pair<Boolean, ItemPlaylist>?
                ?: return@observeEventDistinct
            val item = favoriteResult.second
            firebaseAnalyticsHelper.logFavoritePlaylist("アーティスト詳細", item)
        }

        // Update events (a row's menu button) with a null value are ignored. Any other value opens that playlist's menu.
        EventFactory.observeEvent(updateEventLiveData, viewLifecycleOwner) {
            with(it?.contentIfNotHandled as ItemPlaylist?) {
                if (this != null) ContextMenuDialogFragment.showPlaylist(
                    this@ArtistDetailFragment,
                    this,
                    "アーティスト詳細"
                )
            }
        }
    }

    /**
     * The toolbar's left-button clicks go to ReleaseVideoFragmentAction, which receives this
     * fragment in both roles.
     */
    private fun observeToolbarViewModel() {
        EventFactory.observeEvent(
            toolbarViewModel.leftClickLiveData,
            viewLifecycleOwner,
            ReleaseVideoFragmentAction(this, this)
        )
    }

    private fun observeCloudData() {
        // Each section's LiveData gets its own observer bound to this fragment and the view
        // lifecycle.
        artistDetailViewModel.artistDetailView.observe(viewLifecycleOwner, ArtistPageObserver(this, 0))
        artistDetailViewModel.playlistItems.observe(viewLifecycleOwner, PlaylistChangeObserver(this, 0))
        artistDetailViewModel.musicCloudItems.observe(viewLifecycleOwner, SwitchObserver3(this, 3))
        artistDetailViewModel.albumCloudItems.observe(viewLifecycleOwner, ItemsObserver(this, 3))
        artistDetailViewModel.albumCloudList.observe(viewLifecycleOwner, ArtistDetailObserver(this, 0))
        artistDetailViewModel.videoCloudItems.observe(viewLifecycleOwner, ChangeDispatcher(this, 4))
        artistDetailViewModel.artistCloudItems.observe(viewLifecycleOwner, ObserverDispatcher(this, 5))
        artistDetailViewModel.playlistSearchItems.observe(viewLifecycleOwner, DispatchingObserver(this, 3))
        artistDetailViewModel.userPlaylistItems.observe(viewLifecycleOwner, ArtistPageObserver(this, 1))
    }

    /**
     * 種別ごとのキーで見出しラベルのViewModelを取得し、その状態を監視する
     */
    fun createHeaderLabel(type: PlaylistTypeViewModel.PlaylistType2): PlaylistTypeViewModel {
        // The view model is keyed by type.toString() in this fragment's store, so each label type
        // gets its own instance.
        val viewModelLazy = ViewModelLazy2<PlaylistTypeViewModel>(
            PlaylistTypeViewModel::class,
            { type.toString() },
            ViewModelStoreProducer(FragmentProvider(this)),
            {
                HeaderLabelWithMoreViewModelFactory(headerLabelWithMoreAssistedFactory, type)
            })
        // Each call adds another observer on stateView, so calling this twice for one type during
        // a view's life gives two dispatchers for the same state.
        EventFactory.observeEventDistinct(
            viewModelLazy.value.stateView,
            viewLifecycleOwner,
            ArtistActionDispatcher(this, this, artistDetail.itemArtist)
        )
        // Reads the same lazy value that the observer above was attached to.
        return viewModelLazy.value
    }

    /**
     * Wraps the single origin identifier in the one-element array AlbumDetailFragment's launcher
     * takes; the fragment parameter, not this, becomes the launch host.
     */
    fun openAlbumScheme(
        fragment: ArtistDetailFragment,
        album: ItemAlbum.Cloud,
        fromIdentifier: String,
        schemeTransitionList: List<SchemeTransition>,
        isCreatedPlaySchemeForArtistDetail: Boolean,
    ) = AlbumDetailFragment.Launcher.launch(
        fragment,
        album,
        schemeTransitionList = schemeTransitionList,
        fromScheme = isCreatedPlaySchemeForArtistDetail,
        fromIdentifier = arrayOf(fromIdentifier)
    )

    /**
     * This delegates to the PlaylistOpener default that opens an album's detail.
     */
    fun openAlbum(
        fragment: Fragment,
        album: ItemAlbum.Cloud,
        fromId: String,
        isCreatedPlaySchemeForArtistDetail: Boolean,
    ) = openAlbumDetail(fragment, album, fromId, isCreatedPlaySchemeForArtistDetail)

    /**
     * Behaves like the PlaylistOpener default; the playlist event handler reaches it through this
     * override.
     */
    override fun openRelatedPlaylist(fragment: Fragment, item: ItemPlaylist, fromId: String) {
        super.openRelatedPlaylist(fragment, item, fromId)
    }

    override fun toScheme(fragment: Fragment, schemeUri: Uri) {
        throw NullPointerException()
    }

    /**
     * Defers entirely to the FragmentTransitionHelper default; onActivityCreated calls it with the
     * view model's scheme list.
     */
    override fun toScheme(fragment: Fragment, schemeTransitionList: List<SchemeTransition>) {
        super.toScheme(fragment, schemeTransitionList)
    }
}
