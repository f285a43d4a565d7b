package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsLogger
import app.dialog.SchemeNavigator
import app.livedata.observeEvent
import app.observer.ObserverDispatcher
import app.ui.compose.EmptyOrderList
import app.ui.compose.OrderListWithState
import app.ui.compose.OrderLoadingOverlay
import app.ui.compose.ToolbarFromViewModel
import app.ui.compose.ScreenScaffold
import app.ui3.FragmentProvider
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.util.ActivityLauncher
import app.viewmodel2.AlbumDetailViewModel2
import app.viewmodel2.HeaderSortOrderViewModel
import app.viewmodel2.ItemAlbumViewModelFactory
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.OrderAlbum
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel.OrderListUiState
import kotlinx.coroutines.launch

/**
 * Fragment whose view is one ComposeView rendering OrderListScreen. It combines the
 * fragment-scoped OrderListViewModel and TitleHeaderViewModel with the activity-scoped player view
 * model, and handles back presses through popBackStackIfNeeded.
 */
class OrderListFragment : HiltFragmentBaseF(), SchemeNavigator {

    companion object {
        @JvmField
        val TAG: String = OrderListFragment::class.java.simpleName
    }

    lateinit var firebaseAnalyticsHelper: AnalyticsLogger
    lateinit var viewModelFactory: HeaderSortOrderViewModel.Factory
    /**
     * Passed into ItemAlbumViewModelFactory for every per-album view model built in the OrderList
     * branch. It must be assigned before that branch first composes.
     */
    lateinit var albumItemAssistedFactory: AlbumDetailViewModel2.AlbumDetailViewModelFactory
    /**
     * Read through ToolbarState when toolbarViewModel is first created, so it must be assigned
     * before onCreateView or the first composition touches the toolbar.
     */
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    val orderViewModel by viewModels<OrderListViewModel>()

    /**
     * The factory lambda calls getString, so the first access needs an attached context. In the
     * shown code that first access happens in onCreateView or during composition.
     */
    private val toolbarViewModel by viewModels<TitleHeaderViewModel> {
        ToolbarState(
            toolbarAssistedFactory,
            getString(R.string.order_title),
            R.drawable.ic_vector_arrow_left,
            R.drawable.ic_account_associated,
        )
    }

    /**
     * Scoped to the host activity, so it is the same instance that other fragments of that
     * activity get.
     */
    val playerViewModel by activityViewModels<MainActivityForPlayerViewModel>()

    /**
     * Recomposes whenever uiState emits. Each visible branch writes its own screen_key into
     * savedStateHandle and starts screen tracking for that state.
     */
    @Composable
    fun OrderListScreen() {
        val uiState = orderViewModel.uiState.collectAsState()
        // Kept across recompositions and replaced as a whole at the end of the OrderList branch.
        // It is passed to OrderListWithState as the state object itself, not its value.
        val itemList = remember { mutableStateOf(mutableListOf<Pair<AlbumDetailViewModel2, OrderAlbum>>()) }
        // Yields "" until searchKeyword emits its first value.
        val title = orderViewModel.searchKeyword.observeAsState("")
        val name = remember { mutableStateOf("") }
        // Runs on every recomposition. name starts as "" and is set only in the OrderList branch,
        // so the toolbar title stays empty until the list is first shown. That write changes a
        // state read here, which schedules one more recomposition that carries the title.
        toolbarViewModel.title.set(name.value)

        Column(modifier = Modifier.fillMaxSize()) {
            // The right toolbar icon is shown only while linking or listing (states 2 and 3).
            ToolbarFromViewModel(toolbarViewModel, uiState.value is OrderListUiState.Loading || uiState.value is OrderListUiState.OrderList)

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
                // Initial and any unmatched state draw nothing under the toolbar.
                when (uiState.value) {
                    OrderListUiState.Initial -> {
                    }
                    OrderListUiState.Empty -> {
                        EmptyOrderList(orderViewModel)
                        // The assignment happens during composition, and LaunchedEffect runs its
                        // block only after composition. currentScreenName() in the effect is
                        // therefore called after this key is written.
                        orderViewModel.savedStateHandle["screen_key"] = "\u521d\u56de\u9023\u643a\u753b\u9762"
                        // Keyed on Unit, so the effect runs once each time this branch enters
                        // composition. Going Empty → Loading → Empty tracks the Empty screen
                        // twice.
                        LaunchedEffect(Unit) {
                            ScreenTracker(
                                firebaseAnalyticsHelper,
                                orderViewModel.currentScreenName(),
                                this@OrderListFragment.viewLifecycleOwner.lifecycle,
                            )
                        }
                    }
                    is OrderListUiState.Loading -> {
                        // The overlay's callback cancels the linkage in progress.
                        OrderLoadingOverlay(uiState.value as OrderListUiState.Loading) {
                            orderViewModel.cancelOrderLinkage()
                        }
                        orderViewModel.savedStateHandle["screen_key"] = "\u521d\u56de\u9023\u643a\u4e2d\u753b\u9762"
                        LaunchedEffect(Unit) {
                            ScreenTracker(
                                firebaseAnalyticsHelper,
                                orderViewModel.currentScreenName(),
                                this@OrderListFragment.viewLifecycleOwner.lifecycle,
                            )
                        }
                    }
                    is OrderListUiState.OrderList -> {
                        // An explicit cast is needed because uiState.value is a getter, so the
                        // `is` check in the when cannot smart-cast it.
                        val orderList = uiState.value as OrderListUiState.OrderList
                        name.value = stringResource(R.string.order_title)
                        // The whole mapping, including the observeEvent registrations, runs again
                        // on every recomposition of this branch.
                        val viewModels = orderList.searchedAlbumList.map { album ->
                            // One view model per album, keyed by album id (or item id when the album has none)
                            val albumViewModelLazy = ViewModelLazy2(
                                AlbumDetailViewModel2::class,
                                {
                                    // -1L means the album has no id. Example: albumId 42 gives the
                                    // key "42"; albumId -1 with itemId 7 gives "7".
                                    if (album.itemAlbum.albumId != -1L) {
                                        album.itemAlbum.albumId.toString()
                                    } else {
                                        album.itemId.toString()
                                    }
                                },
                                ViewModelStoreProducer(FragmentProvider(this@OrderListFragment)),
                                { ItemAlbumViewModelFactory(albumItemAssistedFactory, album.itemAlbum) },
                            )
                            // Pushes the latest album data into the view model on each pass,
                            // because a retained view model may still hold an older ItemAlbum.
                            albumViewModelLazy.value.albumLiveData.value = album.itemAlbum
                            val viewModel = albumViewModelLazy.value
                            // Play and download events share the same handler type; each gets its
                            // own instance. All four observers are bound to viewLifecycleOwner, so
                            // they end with the view.
                            viewModel.playEventState.observeEvent(
                                viewLifecycleOwner,
                                AlbumPurchaseHistoryHandler(this@OrderListFragment, this@OrderListFragment),
                            )
                            viewModel.addEventState.observeEvent(
                                viewLifecycleOwner,
                                PurchaseHistoryLoader(this@OrderListFragment),
                            )
                            viewModel.downloadEventState.observeEvent(
                                viewLifecycleOwner,
                                AlbumPurchaseHistoryHandler(this@OrderListFragment, this@OrderListFragment),
                            )
                            viewModel.favoriteResultState.observeEvent(
                                viewLifecycleOwner,
                                PurchaseHistoryLogger(this@OrderListFragment),
                            )
                            Pair(albumViewModelLazy.value, album)
                        }
                        // mutableStateOf uses structural equality by default. A rebuilt list whose
                        // pairs equal the previous ones does not notify readers.
                        itemList.value = viewModels.toMutableList()
                        OrderListWithState(
                            orderViewModel,
                            uiState.value as OrderListUiState.OrderList,
                            itemList,
                            playerViewModel,
                            title,
                        )
                        orderViewModel.savedStateHandle["screen_key"] = "\u8cfc\u5165\u5c65\u6b74\u4e00\u89a7"
                        LaunchedEffect(Unit) {
                            ScreenTracker(
                                firebaseAnalyticsHelper,
                                orderViewModel.currentScreenName(),
                                this@OrderListFragment.viewLifecycleOwner.lifecycle,
                            )
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Returns true only when it popped something. With zero or one back stack entries it does
     * nothing and returns false.
     */
    fun popBackStackIfNeeded(fragment: Fragment): Boolean {
        // An IllegalArgumentException from this lookup makes the method report false without
        // touching any stack.
        val fragmentManager = try {
            fragment.parentFragmentManager
        } catch (e: IllegalArgumentException) {
            return false
        }
        if (fragmentManager.backStackEntryCount > 1) {
            ActivityLauncher.launch(fragment.requireActivity())
            // Index count - 2 is the entry just below the top. Example: with 3 entries, index 1 is
            // checked.
            val backStackEntry = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 2)
            // Back stack entries are matched by name against the class's simple name. For [A,
            // AccountAssociationFragment, OrderList], the inclusive pop removes both upper entries
            // and lands on A.
            if (backStackEntry.name == AccountAssociationFragment::class.java.simpleName) {
                fragmentManager.popBackStack(backStackEntry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } else {
                fragmentManager.popBackStack()
            }
            return true
        }
        return false
    }

    fun navigateToAlbum(fragment: Fragment, cloud: ItemAlbum.Cloud, screenName: String, isCloud: Boolean) {
        // Opens album detail with an empty list for the list argument, forwarding isCloud and
        // screenName unchanged.
        AlbumDetailFragment.launch(fragment, cloud, listOf(), isCloud, screenName)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The callback is enabled from the start, so it consumes every back press while the view
        // lifecycle is active. The Boolean result is ignored, so at the root of the stack a back
        // press does nothing.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    popBackStackIfNeeded(this@OrderListFragment)
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null arguments or a missing key compare unequal to true, so the flag is left unchanged.
        if (arguments?.getBoolean("from_account_association") == true) {
            orderViewModel.orderListUseCase.repository.setUpdateFlag(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without a context no view is built and onCreateView returns null.
        val view = context?.let {
            ComposeView(it).apply {
                setContent {
                    ScreenScaffold {
                        OrderListScreen()
                    }
                }
            }
        }
        view?.fitsSystemWindows = true

        val model = orderViewModel

        // Bound to the fragment's lifecycleScope, not the view's. Each onCreateView launches
        // another collector that lasts until the fragment itself is destroyed.
        lifecycleScope.launch(block = OrderListEventCollector(this, this, model, null))
        model.inputTextLiveData.observe(viewLifecycleOwner, ObserverDispatcher(model, 21))

        val toolbar = toolbarViewModel
        // A left toolbar click goes to ReplayHandler and a right click to RightIconClickObserver,
        // both tied to the view lifecycle.
        toolbar.leftClickLiveData.observeEvent(viewLifecycleOwner, ReplayHandler(this, this))
        toolbar.rightClickLiveData.observeEvent(viewLifecycleOwner, RightIconClickObserver(this))
        return view
    }
}
