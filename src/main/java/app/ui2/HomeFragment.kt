/*
 * Builds the home screen as a Hilt-injected fragment. onCreateView inflates the data-bound layout,
 * gives each RecyclerView a layout manager and adapter (some also get a snap helper), and
 * subscribes handler objects to the one-shot events of HomeViewModel, the card view models and the
 * activity-scoped view models. onActivityCreated runs after that, once binding is set. It connects
 * HomeViewModel's list and loading LiveData to observers that update the binding, hands the
 * binding its view models, installs a back-press callback and replays the scheme transitions
 * passed in the arguments. The companion's show packs those transitions and the scheme flag into
 * arguments and swaps this fragment into the container with a back-stack entry.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics2.AnalyticsLogger
import app.dialog.InStorePlayCloser
import app.dialog.SchemeNavigator
import app.event.Event
import app.listener.RefreshListener as RefreshListenerDispatcher
import app.livedata.observeEvent
import app.observer.DispatchObserver
import app.observer.DispatchingObserver
import app.observer.ObserverDispatcher2
import app.observer.SwitchObserver
import androidx.recyclerview.widget.PagerSnapHelper as BannerSnapHelper
import androidx.recyclerview.widget.LinearSnapHelper as RankingSnapHelper
import app.ui.list.AlbumAdapter
import app.ui.list.FavoriteSlotAdapter
import app.ui.list.HomeBannerAdapter
import app.ui.list.HomeInfoAdapter
import app.ui.list.HomeTopicsAdapter
import app.ui.list.PlaylistAdapter
import app.ui.list.SectionedMusicAdapter
import app.ui.list.SlotListAdapter
import app.ui.list.VideoListAdapter
import app.viewmodel2.AlbumCardViewModel
import app.viewmodel2.AlbumCardViewModel2
import app.viewmodel2.DefaultItemCardAlbumViewModel
import app.viewmodel2.HomeViewModel
import app.viewmodel2.HomeViewModelFactory
import app.viewmodel2.ItemCardPlaylistViewModelImpl
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemVideoViewModel2
import app.viewmodel2.MainViewModel
import app.viewmodel2.MusicItemViewModel
import app.webclient.NetworkChecker
import app.util.autoClear
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import app.databinding.HomeFragmentBinding
import jp.alvono.recmusic.model.SchemeTransition
import jp.alvono.recmusic.ui.view.RankingGridLayoutManager
import jp.alvono.recmusic.ui.viewmodel.HomeItemBannerViewModel
import jp.alvono.recmusic.ui.viewmodel.HomeItemInfoViewModel
import jp.alvono.recmusic.ui.viewmodel.HomeItemTopicsViewModel
import jp.alvono.recmusic.ui.viewmodel.InStorePlayUsingViewModel
import jp.alvono.recmusic.ui.viewmodel.InfoViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemCardAlbumViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemCardPlaylistViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemCardRecommendViewModel
import jp.alvono.recmusic.ui.viewmodel.LoginViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SlotItemCardArtistViewModel
import jp.alvono.recmusic.ui.viewmodel.SlotItemCardFavoriteMusicViewModel

@AndroidEntryPoint
class HomeFragment : HiltFragmentBase3(), SchemeNavigator, InStorePlayCloser {
    /**
     * Read only inside the homeViewModel factory lambda, which passes it to HomeViewModelFactory
     * together with the scheme transitions taken from the arguments.
     */
    @Inject
    lateinit var assistedFactory: HomeViewModel.HomeViewModelFactory

    @Inject
    lateinit var schemeFactory: ItemMusicViewModel2.ItemMusicViewModelFactory

    @Inject
    lateinit var playerFactory: MusicItemViewModel.ItemCompanion

    @Inject
    lateinit var storeFactory: ItemVideoViewModel2.ItemVideoViewModelFactory

    /**
     * Passed to the ScreenTracker built in onCreateView.
     */
    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    @Inject
    lateinit var analyticsTracker: NetworkChecker

    /**
     * The factory lambda runs only when this fragment's HomeViewModel is first created, so the
     * arguments are read once. A missing key, or a value that is not an ArrayList, falls back to
     * an empty list. The cast checks only the ArrayList type, not the element type.
     */
    val homeViewModel by viewModels<HomeViewModel> {
        val schemeTransitionList =
            arguments?.getSerializable(KEY_SCHEME_TRANSITION_LIST) as? ArrayList<SchemeTransition>
        HomeViewModelFactory(assistedFactory, schemeTransitionList ?: emptyList())
    }
    val infoViewModel by activityViewModels<InfoViewModel>()
    /**
     * Activity-scoped, so it is the instance the activity and its other fragments share. Its
     * loadingStateEvent is observed with each new view in onCreateView.
     */
    private val loginViewModel by activityViewModels<LoginViewModel>()

    /**
     * The card view models here are fragment-scoped. They live as long as the fragment, not its
     * view, so their events are subscribed again with every new view in onCreateView.
     */
    val itemCardViewModel2 by viewModels<ItemCardRecommendViewModel>()
    val playlistViewModel by viewModels<ItemCardPlaylistViewModel>()
    val usingViewModel by viewModels<ItemCardPlaylistViewModelImpl>()
    val albumViewModel by viewModels<ItemCardAlbumViewModel>()
    private val itemCardViewModel6 by viewModels<DefaultItemCardAlbumViewModel>()
    val artistViewModel by viewModels<AlbumCardViewModel>()
    val favoriteViewModel by viewModels<AlbumCardViewModel2>()
    val slotArtistViewModel by viewModels<SlotItemCardArtistViewModel>()
    val slotFavoriteViewModel by viewModels<SlotItemCardFavoriteMusicViewModel>()
    /**
     * The only view model handed straight to an adapter here: HomeBannerAdapter on playlistsList
     * gets it, and its bannerEventView is observed in onCreateView.
     */
    private val itemCardViewModel10 by viewModels<HomeItemBannerViewModel>()
    val infoSlotViewModel by viewModels<HomeItemInfoViewModel>()
    val topicsViewModel by viewModels<HomeItemTopicsViewModel>()
    private val itemlistViewModel1 by viewModels<InStorePlayUsingViewModel>()
    /**
     * Activity-scoped. It is bound to playerInclude in onActivityCreated, and its current-track
     * and preparing LiveData are observed in onCreateView.
     */
    val playerViewModel by activityViewModels<MainActivityForPlayerViewModel>()
    /**
     * Activity-scoped. Its nightMode and navigate are observed in onCreateView, and navigate is
     * turned into homeViewModel's openUrlEvent.
     */
    private val schemeViewModel by activityViewModels<MainViewModel>()

    /**
     * Assigned in onCreateView and read in onActivityCreated. That order holds because the
     * fragment lifecycle calls onCreateView first.
     */
    var binding: HomeFragmentBinding by autoClear()
    /**
     * Read from the arguments on first access. It is false when there are no arguments or the key
     * is absent, because getBoolean defaults to false.
     */
    val fromScheme by lazy { arguments?.getBoolean(ARG_FROM_SCHEME) ?: false }

    /**
     * Every observer here is bound to viewLifecycleOwner, so it is dropped when the view is
     * destroyed and registered again for the next view. The LiveData itself lives in the
     * fragment-scoped HomeViewModel and keeps its values across views.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Copied to a local so every observer below gets this view's binding instance.
        val binding = binding
        val viewModel = homeViewModel
        // Several observer classes serve two LiveData with different integer arguments.
        // ObservableListUpdater takes 1 here and 2 for playbackHistories, and HomeListObserver
        // takes 1 for rankings and 0 for informationItems. The integers are passed as given to
        // those classes.
        viewModel.recommendTopItems.observe(viewLifecycleOwner, ObservableListUpdater(binding, this, 1))
        viewModel.rankings.observe(viewLifecycleOwner, HomeListObserver(binding, this, 1))
        // DispatchObserver and MultiObserver take their integer first; the other observers in this
        // block take it last.
        viewModel.videos.observe(viewLifecycleOwner, DispatchObserver(2, binding, this))
        viewModel.features.observe(viewLifecycleOwner, DispatchingObserver(binding, 11))
        viewModel.newReleases.observe(viewLifecycleOwner, TopicsAlbumsObserver(binding, this, 1))
        viewModel.artistPlaylists.observe(viewLifecycleOwner, PlaylistObserver2(binding, this, 1))
        viewModel.themePlaylists.observe(viewLifecycleOwner, SlotAndPlaylistObserver(binding, this, 1))
        viewModel.noticeList.observe(viewLifecycleOwner, HomeListObserver2(binding, this, 1))
        viewModel.playbackHistories.observe(viewLifecycleOwner, ObservableListUpdater(binding, this, 2))
        viewModel.informationItems.observe(viewLifecycleOwner, HomeListObserver(binding, this, 0))
        viewModel.isLoading.observe(viewLifecycleOwner, ObserverDispatcher2(binding, 11))
        viewModel.recommendAlbums.observe(viewLifecycleOwner, MultiObserver(2, binding, this))
        viewModel.pickups.observe(viewLifecycleOwner, TopicsAlbumsObserver(binding, this, 0))
        viewModel.towerRecordsPlaylists.observe(viewLifecycleOwner, PlaylistObserver2(binding, this, 0))
        viewModel.slots.observe(
            viewLifecycleOwner,
            SlotAndPlaylistObserver(binding, this, 0)
        )
        viewModel.favorites.observe(viewLifecycleOwner, HomeListObserver2(binding, this, 0))
        // Set after the observers are registered. Because binding.lifecycleOwner was set in
        // onCreateView, LiveData read by the layout's expressions updates while this view is
        // alive.
        binding.setViewModel(viewModel)
        // The included player layout gets the activity-scoped player view model rather than a
        // fragment-scoped one.
        binding.playerInclude.setViewModel(playerViewModel)
        // The callback is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // and cannot pile up across view recreations. It is created enabled, so it takes every
        // back press while the view exists. With home's entry the last one, the press goes to
        // MainActivity.onBackPressed, which finishes the activity instead of leaving it empty.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Example: with three entries the callback pops to two, and a second press
                    // pops to one; a third press then takes the else branch. The !! operators
                    // throw if the fragment has no fragment manager at that moment.
                    if (fragmentManager!!.backStackEntryCount > 1) {
                        fragmentManager!!.popBackStack()
                    } else activity?.onBackPressed()
                }
            })

        // This runs after every observer above is registered and the binding has its view models.
        // Any state the scheme transitions change is then already being observed. They run once:
        // back on this screen from their target, the view is made again without them.
        toScheme(this, homeViewModel.schemeTransitionList.also { homeViewModel.schemeTransitionList = emptyList() })
    }

    /**
     * Must finish with binding assigned, because onActivityCreated reads it. Every list, listener
     * and event handler is made new for each view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Built with the view lifecycle rather than the fragment's and not kept in a field.
        // viewLifecycleOwner can be read here because the fragment creates it before calling
        // onCreateView.
        ScreenTracker(firebaseAnalyticsHelper, "ホーム", viewLifecycleOwner.lifecycle)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself. Attaching here as well would add it twice.
        val binding: HomeFragmentBinding = DataBindingUtil.inflate(
            /* inflater = */ inflater,
            /* layoutId = */ R.layout.fragment_home,
            /* parent = */ container,
            /* attachToParent = */ false
        )
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        this.binding = binding
        val viewbinding = this.binding
        // Each list gets its own layout manager and adapter. Most adapters take
        // viewLifecycleOwner; FavoriteSlotAdapter and HomeInfoAdapter take no arguments.
        run {
            viewbinding.videosList.layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, RecyclerView.HORIZONTAL, false)
            viewbinding.videosList.adapter = AlbumAdapter(viewLifecycleOwner)
        }
        run {
            // With horizontal orientation the span count means rows. Items fill two-high columns
            // that scroll sideways, e.g. five items take three columns.
            viewbinding.suggestList.layoutManager =
                StaggeredGridLayoutManager(2, RecyclerView.HORIZONTAL)
            viewbinding.suggestList.adapter = HomeTopicsAdapter(viewLifecycleOwner)
        }
        run {
            // otherList and the three HomeInfoAdapter lists scroll vertically; all the others
            // scroll horizontally.
            viewbinding.otherList.layoutManager = LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            viewbinding.otherList.adapter = SlotListAdapter(viewLifecycleOwner)
        }
        run {
            viewbinding.historyList.layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, RecyclerView.HORIZONTAL, false)
            viewbinding.historyList.adapter = PlaylistAdapter(viewLifecycleOwner)
        }
        run {
            viewbinding.chartList.layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, RecyclerView.HORIZONTAL, false)
            viewbinding.chartList.adapter =
                PlaylistAdapter(viewLifecycleOwner)
        }
        run {
            viewbinding.topList.layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, RecyclerView.HORIZONTAL, false)
            viewbinding.topList.adapter = SectionedMusicAdapter(viewLifecycleOwner)

        }
        run {
            val helper: SnapHelper = RankingSnapHelper()
            // Cleared first because SnapHelper.attachToRecyclerView throws IllegalStateException
            // when the RecyclerView already has an OnFlingListener. The helper is attached before
            // the layout manager is set, and the helper's first snap attempt skips a list that has
            // no layout manager.
            viewbinding.newList.onFlingListener = null
            helper.attachToRecyclerView(viewbinding.newList)
            viewbinding.newList.layoutManager =
                RankingGridLayoutManager(requireActivity().applicationContext)
            viewbinding.newList.adapter = SectionedMusicAdapter(viewLifecycleOwner)
        }
        run {
            viewbinding.downloadList.layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, RecyclerView.HORIZONTAL, false)
            viewbinding.downloadList.adapter =
                VideoListAdapter(viewLifecycleOwner)
            // LinearSnapHelper settles a scroll with the item nearest the centre aligned to the
            // centre. It is the same class the RankingSnapHelper alias names.
            LinearSnapHelper().attachToRecyclerView(viewbinding.downloadList)
        }
        run {
            viewbinding.playlistsList.layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, RecyclerView.HORIZONTAL, false)
            viewbinding.playlistsList.adapter =
                HomeBannerAdapter(this.itemCardViewModel10)
            // PagerSnapHelper, under the BannerSnapHelper alias, moves at most one item per fling,
            // so the banners page one at a time.
            BannerSnapHelper().attachToRecyclerView(viewbinding.playlistsList)
        }
        run {
            viewbinding.rankingList.layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, RecyclerView.HORIZONTAL, false)
            viewbinding.rankingList.adapter =
                AlbumAdapter(viewLifecycleOwner)
        }
        run {
            viewbinding.artistsList.layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, RecyclerView.HORIZONTAL, false)
            viewbinding.artistsList.adapter =
                PlaylistAdapter(viewLifecycleOwner)
        }
        run {
            viewbinding.bannerList.layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, RecyclerView.HORIZONTAL, false)
            viewbinding.bannerList.adapter =
                PlaylistAdapter(viewLifecycleOwner)
        }
        run {
            viewbinding.songsList.layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, RecyclerView.HORIZONTAL, false)
            viewbinding.songsList.adapter = FavoriteSlotAdapter()
        }
        run {
            viewbinding.albumsList.layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            viewbinding.albumsList.adapter = HomeInfoAdapter()
        }
        run {
            viewbinding.genresList.layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            viewbinding.genresList.adapter = HomeInfoAdapter()
        }
        run {
            viewbinding.recentList.layoutManager =
                LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            viewbinding.recentList.adapter = HomeInfoAdapter()
        }
        run {
            // The refresh listener gets the fragment and the integer as given. The global layout
            // listener is added to the refresh layout's tree observer with the whole binding, and
            // it is called on layout passes of that view tree.
            viewbinding.refreshLayout.setOnRefreshListener(RefreshListenerDispatcher(this, 7))
            viewbinding.refreshLayout.viewTreeObserver.addOnGlobalLayoutListener(
                SwipeRefreshOffsetListener(
                    viewbinding
                )
            )
        }

        // Observe nav
        observeEvent(
            homeViewModel.navigateEventExposed,
            viewLifecycleOwner,
            ForYouShareHandler(this, this)
        )
        // Like the one above it, each observeEvent here is bound to viewLifecycleOwner. The
        // handlers are per view, while the event sources are fragment-scoped and survive view
        // recreation.
        observeEvent(
            homeViewModel.dialogEventExposed,
            viewLifecycleOwner,
            HomeFragmentShower(this, this)
        )
        observeEvent(
            homeViewModel.shareEventExposed,
            viewLifecycleOwner,
            HomeTagAction(this, this)
        )
        observeEvent(
            homeViewModel.scrollEventExposed,
            viewLifecycleOwner,
            RegisterAction(this)
        )
        observeEvent(
            homeViewModel.rankingMoreEvent,
            viewLifecycleOwner,
            RankingMoreAction(this, this)
        )
        observeEvent(
            homeViewModel.snackbarEventExposed,
            viewLifecycleOwner,
            ShowTagPlaylistAction(this, this)
        )
        observeEvent(
            homeViewModel.loginEventExposed,
            viewLifecycleOwner,
            AlbumRecommendNavigation(this, this)
        )
        observeEvent(
            homeViewModel.purchaseEventExposed,
            viewLifecycleOwner,
            RecommendedArtistsHandler(this, this)
        )
        observeEvent(
            homeViewModel.refreshEventExposed,
            viewLifecycleOwner,
            NewReleaseAction(this, this)
        )
        observeEvent(
            homeViewModel.errorEventExposed,
            viewLifecycleOwner,
            FragmentMessageLambda(this, this)
        )
        observeEvent(
            homeViewModel.subscribeEventExposed,
            viewLifecycleOwner,
            ActivityAction(this)
        )
        observeEvent(
            homeViewModel.paymentInfoEventExposed,
            viewLifecycleOwner,
            PaymentInfoNavigator(this, this)
        )
        observeEvent(
            homeViewModel.logoutEventExposed,
            viewLifecycleOwner,
            PaymentInfoObserver(this, this)
        )
        // The only handler in this group also given homeViewModel itself, besides the fragment.
        // The navigate observer further down writes into homeViewModel.openUrlEvent.
        observeEvent(
            homeViewModel.openUrlEventExposed,
            viewLifecycleOwner,
            ConnectionDialogShowAction(homeViewModel, this, this)
        )
        observeEvent(
            homeViewModel.finishEventExposed,
            viewLifecycleOwner,
            OfflineAlbumToastHandler(this, this)
        )

        // Observe nav
        observeEvent(
            itemCardViewModel2.recommendPlaylistEvent,
            viewLifecycleOwner,
            PlaylistRecommendHandler(this, this)
        )
        // itemCardViewModel2's two events get separate handlers; only the first receives the
        // fragment twice.
        observeEvent(
            itemCardViewModel2.recommendPlaylistActionEvent,
            viewLifecycleOwner,
            RecommendPlaylistPlayHandler(this)
        )

        // Observe player
        val viewModel = playerViewModel
        // Observed with the view lifecycle, so a track change while home has no view is not
        // delivered then. When the view returns, the new observer gets only the latest value.
        viewModel.currentTrackIdLiveData.observe(
            viewLifecycleOwner,
            LiveDataDispatchObserver(3, this, viewModel)
        )
        viewModel.isPreparingLiveData.observe(
            viewLifecycleOwner,
            SwitchObserver(this, viewModel, 2)
        )

        // Observe item card
        observeEvent(
            itemCardViewModel10.bannerEventView,
            viewLifecycleOwner,
            HomeBannerClickHandler(this, this)
        )
        observeEvent(
            infoSlotViewModel.infoEventView,
            viewLifecycleOwner,
            InfoItemObserver(this, this)
        )
        observeEvent(
            topicsViewModel.topicsEventView,
            viewLifecycleOwner,
            TopicLinkOpener(this, this)
        )
        observeEvent(
            playlistViewModel.playlistEventView,
            viewLifecycleOwner,
            PlaylistPlayAction2(this, this)
        )
        observeEvent(
            playlistViewModel.playlistSelectView,
            viewLifecycleOwner,
            PlaylistTypeAction(this)
        )
        // Uses the same two handler classes as playlistViewModel's events, each as a new instance,
        // so both playlist card view models lead to the same kind of action.
        observeEvent(
            usingViewModel.playlistEventView,
            viewLifecycleOwner,
            PlaylistPlayAction2(this, this)
        )
        observeEvent(
            usingViewModel.playlistSelectView,
            viewLifecycleOwner,
            PlaylistTypeAction(this)
        )
        observeEvent(
            albumViewModel.albumEventView,
            viewLifecycleOwner,
            RecommendAlbumHandler(this, this)
        )
        observeEvent(
            albumViewModel.albumSelectView,
            viewLifecycleOwner,
            RecommendAlbumClickHandler(this)
        )
        observeEvent(
            artistViewModel.albumEventView,
            viewLifecycleOwner,
            AlbumSlotAdder(this, this)
        )
        observeEvent(
            artistViewModel.albumSelectView,
            viewLifecycleOwner,
            AlbumSlotHandler(this)
        )
        // Uses plain observe rather than observeEvent. A newly attached observer receives the
        // current value, so each new view is given the last loading state again.
        loginViewModel.loadingStateEvent.observe(
            viewLifecycleOwner,
            DispatchObserver(3, this, this)
        )
        // DispatchingObserver takes the fragment and 12 here, where onActivityCreated gives it the
        // binding and 11.
        itemlistViewModel1.usingStateView.observe(
            viewLifecycleOwner,
            DispatchingObserver(this, 12)
        )
        observeEvent(
            slotArtistViewModel.artistLiveData,
            viewLifecycleOwner,
            FavoriteArtistHandler(this, this)
        )
        observeEvent(
            slotFavoriteViewModel.errorEvents,
            viewLifecycleOwner,
            NavigateLambda(this, this)
        )
        observeEvent(
            slotFavoriteViewModel.favoriteMusic,
            viewLifecycleOwner,
            FavoritePlaylistPlayer2(this)
        )
        observeEvent(
            favoriteViewModel.albumEventView,
            viewLifecycleOwner,
            FavoriteAlbumAddLambda(this, this)
        )
        observeEvent(
            favoriteViewModel.albumSelectView,
            viewLifecycleOwner,
            FavoriteAlbumAction(this)
        )
        // Plain observe, so each new view receives the current night-mode value on registration,
        // as well as later changes.
        schemeViewModel.nightMode.observe(
            viewLifecycleOwner,
            SwitchObserver3(this, 13)
        )
        // The shop notice's tap (MainActivity's navigate event) is the home's in-store entry: its openUrlEvent opens the
        // in-store screens for a shop user (ConnectionDialogShowAction).
        schemeViewModel.navigate.observeEvent(viewLifecycleOwner) { if (it?.contentIfNotHandled != null) homeViewModel.openUrlEvent.value = Event(Unit) }
        // The new-release album card view model's events are subscribed last. Like the other card
        // events, each gets a new handler per view.
        observeEvent(
            itemCardViewModel6.albumEventView,
            viewLifecycleOwner,
            NewReleaseAlbumHandler(this, this)
        )
        observeEvent(
            itemCardViewModel6.albumSelectView,
            viewLifecycleOwner,
            NewReleaseAlbumHandler2(this)
        )
        // Returns the root of the local binding, the same instance stored in the binding property
        // above.
        return binding.root
    }

    companion object {
        /**
         * Used by show both as the back-stack entry name and as the fragment tag.
         */
        val TAG = HomeFragment::class.java.simpleName
        private const val ARG_FROM_SCHEME = "from_scheme"
        private const val KEY_SCHEME_TRANSITION_LIST = "key_scheme_list"

        /**
         * Each call creates a new HomeFragment and adds a back-stack entry. Calling it twice from
         * an empty stack gives a count of 2, so the back callback pops instead of handing the
         * press to the activity.
         */
        fun show(
            activity: FragmentActivity,
            schemeTransitionList: List<SchemeTransition>,
            fromScheme: Boolean
        ) {
            val fragment = HomeFragment()

            val bundle = Bundle()
            // An empty list is not stored. The homeViewModel factory reads the missing key as an
            // empty list, so both paths give the same result.
            if (schemeTransitionList.isNotEmpty()) {
                bundle.putSerializable(
                    KEY_SCHEME_TRANSITION_LIST,
                    ArrayList(schemeTransitionList)
                )
            }
            bundle.putBoolean(ARG_FROM_SCHEME, fromScheme)
            fragment.arguments = bundle

            val manager = activity.supportFragmentManager
            val transaction = manager.beginTransaction()
            transaction.addToBackStack(TAG)
            // replace removes whatever fragment is in fragment_container. Because the transaction
            // is on the back stack, popping it puts that fragment back.
            transaction.replace(R.id.fragment_container, fragment, TAG)
            // commit schedules the transaction instead of running it at once. It throws
            // IllegalStateException if the activity has already saved its state.
            transaction.commit()
        }
    }
}
