/*
 * Shows one gift's details in a Compose screen, hosted inside a data-bound layout with a bottom
 * toolbar. The gift is read from the arguments and passed to the assisted factory that builds the
 * detail ViewModel, while two more ViewModels are shared through the activity's store.
 * onCreateView inflates the layout, registers three event observers and raises the shared loading
 * flag, which onDestroy lowers again. onViewCreated then uses the binding to fill the Compose view
 * and bind the toolbar.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import app.analytics2.AnalyticsLogger
import app.databinding.ComposeHostBinding
import app.event.Event
import app.livedata.observeEventDistinct as observeLiveData
import app.ui.compose.GiftDetailScreen
import app.ui.compose.ScreenScaffold
import app.util.autoClear
import app.viewmodel2.GiftDetailViewModel
import app.viewmodel2.GiftDetailViewModelFactory
import app.viewmodel2.MainViewModel
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.GiftDetail
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

class GiftDetailFragment : GiftDetailFragmentBase() {

    /**
     * 特典詳細
     */
    private val giftDetail: GiftDetail by lazy {
        // The arguments must hold a GiftDetail under this key, or the cast throws on first access.
        arguments?.getSerializable("gift_detail") as GiftDetail
    }

    private var binding: ComposeHostBinding by autoClear()

    /**
     * 特典詳細用ViewModel
     */
    private val giftDetailViewModel: GiftDetailViewModel by createViewModelLazy(
        viewModelClass = GiftDetailViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = {
            GiftDetailViewModelFactory(giftDetailAssistedFactory, giftDetail)
        })

    /**
     * ヘッダー用ViewModel
     */
    private val toolbarViewModel: TitleHeaderViewModel by createViewModelLazy(
        viewModelClass = TitleHeaderViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = {
            ToolbarState(
                toolbarAssistedFactory,
                getString(R.string.gift_title),
                R.drawable.ic_vector_arrow_left,
                R.drawable.empty_drawable)
        })

    /**
     * MainActivity上でViewModelを共有
     */
    private val sharedViewModel: MainViewModel by createViewModelLazy(
        viewModelClass = MainViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    /**
     * 再生用ViewModel
     */
    private val mainActivityViewModel: MainActivityForPlayerViewModel
            by createViewModelLazy(
                viewModelClass = MainActivityForPlayerViewModel::class,
                storeProducer = { requireActivity().viewModelStore },
                factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    /**
     * These fields must be injected before the detail or toolbar ViewModel is first read, because
     * their factory producers use them.
     */
    @Inject
    lateinit var giftDetailAssistedFactory: GiftDetailViewModel.Factory
    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the true value set in onCreateView, so the activity-wide loading state does
        // not stay on after this fragment is gone.
        sharedViewModel.isLoadingEvent.value = Event(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The tracker is not stored; it gets the view lifecycle, so each new view makes a new
        // tracker.
        ScreenTracker(
            firebaseAnalyticsHelper,
            "\u7279\u5178\u8a73\u7d30",
            viewLifecycleOwner.lifecycle
        )

        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gift_detail, container, false)
        binding.lifecycleOwner = viewLifecycleOwner


        // Reading the ViewModel here creates it on first use. The observers use the view
        // lifecycle, so a recreated view does not stack duplicates.
        val giftVM = giftDetailViewModel
        observeLiveData(giftVM.giftEvent, viewLifecycleOwner, GiftViewerLauncher(this,giftVM))
        observeLiveData(giftVM.retryEvent, viewLifecycleOwner, PlaylistClearLambda(this,this))
        observeLiveData(toolbarViewModel.leftClickLiveData, viewLifecycleOwner, SelectionPairAction(this,this))

        sharedViewModel.isLoadingEvent.value = Event(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must already be assigned here, because onCreateView ran first.
        binding.composeView.setContent {
            ScreenScaffold {
                GiftDetailScreen(giftDetailViewModel, mainActivityViewModel)
            }
        }
        binding.bottomBar.setViewModel(toolbarViewModel)
    }

    companion object {
        /**
         * Holds the class's simple name.
         */
        val TAG = GiftDetailFragment::class.java.simpleName
    }
}
