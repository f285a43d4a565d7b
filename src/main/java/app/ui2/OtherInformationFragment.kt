/*
 * Builds the other tab's information menu, a toolbar over a list of two information rows. The
 * toolbar, row and info view models are scoped to this fragment or the activity and are observed
 * in onCreate with the fragment as owner, so each observer is registered once even when the view
 * is rebuilt. Toolbar back clicks go to ContentActionHandler, and taps on either row go to one
 * InformationMenuNavigator. Each onCreateView inflates the shared menu layout, starts a
 * ScreenTracker for the new view and builds the rows, pairing each information item with the row
 * view model that reports its taps.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsLogger
import app.databinding.RecyclerIncludeBinding
import app.observer.ChangeDispatcher
import app.observer.DispatchingObserver
import app.ui.ViewModelLazy2
import app.ui.list.ListMenuAdapter
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.InformationItem
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.ui.viewmodel.InfoViewModel
import jp.alvono.recmusic.ui.viewmodel.InformationViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemMenuInformationViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

/**
 * The "information" screen of the other tab: a row for service notices and one for maintenance
 * and outages, each marked while its list is not empty. A row opens its information list.
 */
class OtherInformationFragment : InjectableFragmentD() {

    /**
     * Read only inside the toolbarViewModel factory, so it must be set before that view model is
     * first requested in onCreate, or the lateinit access throws.
     */
    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    /**
     * Passed to a new ScreenTracker each time the view is created.
     */
    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    /**
     * Replaced on every onCreateView; reading it before the first view exists throws, as it is
     * lateinit.
     */
    lateinit var binding: RecyclerIncludeBinding

    /**
     * Back arrow on the left and an empty drawable on the right. getString needs an attached
     * fragment, which holds when onCreate first reads this.
     */
    private val toolbarViewModel: TitleHeaderViewModel by viewModels {
        ToolbarState(
            toolbarAssistedFactory,
            getString(R.string.other_information),
            R.drawable.ic_vector_arrow_left,
            R.drawable.empty_drawable,
        )
    }
    /**
     * Supplies informationItems, whose order is the order of the rows.
     */
    private val informationViewModel: InformationViewModel by viewModels()
    /**
     * Activity-scoped, so its informationView is the same LiveData the other tab's menu observes.
     */
    private val infoViewModel: InfoViewModel by activityViewModels()

    /** The two rows share one class, so each is stored under its own key (see DispatchingObserver). */
    private val noticeViewModel by ViewModelLazy2(
        ItemMenuInformationViewModel::class,
        NoticeKeyProducer,
        ViewModelStoreProducer(FragmentProvider(this)),
        { defaultViewModelProviderFactory },
    )
    /**
     * Same class as noticeViewModel under a different key; it takes every row that is not SERVICE.
     */
    private val maintenanceViewModel by ViewModelLazy2(
        ItemMenuInformationViewModel::class,
        MaintenanceKeyProducer,
        ViewModelStoreProducer(FragmentProvider(this)),
        { defaultViewModelProviderFactory },
    )
    private val playerViewModel: MainActivityForPlayerViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner, so they are registered once and outlive the view.
        val backHandler = ContentActionHandler(this, this)
        // Each click event is passed on whole, so the handler decides whether it was already
        // handled.
        toolbarViewModel.leftClickLiveData.observe(this) { backHandler(it) }
        val navigator = InformationMenuNavigator(this, this)
        noticeViewModel.menuItemEvent.observe(this) { navigator(it) }
        // Both rows share one navigator, which tells them apart by the event they post.
        maintenanceViewModel.menuItemEvent.observe(this) { navigator(it) }
        infoViewModel.informationView.observe(this, DispatchingObserver(this, 13))
        // The footer set in onCreateView is a snapshot; visibility changes after that arrive here.
        playerViewModel.isPlayerVisible.observe(this, ChangeDispatcher(this, 15))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ScreenTracker(firebaseAnalyticsHelper, "その他_お知らせ", viewLifecycleOwner.lifecycle)

        binding = DataBindingUtil.inflate<RecyclerIncludeBinding>(
            inflater, R.layout.fragment_menu, container, false
        )
        binding.stateView.setViewModel(toolbarViewModel)
        binding.list.layoutManager =
            LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)

        // Items [SERVICE, X] give row 0 noticeViewModel and row 1 maintenanceViewModel, so only
        // SERVICE reaches the notice model.
        val rows = informationViewModel.informationItems.map {
            ListItem.MenuInformationItem(
                it,
                if (it == InformationItem.SERVICE) noticeViewModel else maintenanceViewModel,
            )
        }
        // The footer is chosen from the state at view creation; later changes come through the
        // observer registered in onCreate.
        val footerItems = if (playerViewModel.isPlayerVisible.value == true) {
            FooterItemsFactory.footerItems()
        } else {
            listOf()
        }
        // The adapter is created anew for each view, while the row view models it holds outlive
        // the view.
        binding.list.adapter = ListMenuAdapter(initialItem = rows, initialFooter = footerItems)
        return binding.root
    }

    companion object {
        @JvmField
        val TAG = OtherInformationFragment::class.java.simpleName
    }
}
