/*
 * Shows the contract-related menu as a list, with one arrow row for each ContractRegardingItem
 * value and footer rows added when the activity-shared player is visible. onCreate wires the
 * toolbar's left icon, menu events and player visibility; onCreateView builds the binding and
 * adapter; onActivityCreated fills the rows and hooks the system back button. Menu clicks go to
 * ContractMenuHandler, and both back paths go through NavigationHelper.back. The binding must
 * exist before onActivityCreated, which reads the adapter back from it.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsLogger
import app.databinding.RecyclerIncludeBinding
import app.dialog.NavigationHelper
import app.dialog.SchemeNavigator
import app.observer.ChangeDispatcher
import app.ui.list.ListMenuAdapter
import app.viewmodel2.AlwaysTrueItemFilter
import app.viewmodel2.MenuItemFilter
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.ContractRegardingItem
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.ui.viewmodel.ContractRegardingViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemMenuViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

class OtherContractFragment : InjectableFragmentF(), SchemeNavigator {

    /**
     * Set by injection; it must be ready before toolbarViewModel is first read, because that view
     * model's factory lambda uses it.
     */
    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    lateinit var binding: RecyclerIncludeBinding

    /**
     * The lambda runs only on first access, so getString and the injected factory are used only
     * once the fragment is attached.
     */
    private val toolbarViewModel: TitleHeaderViewModel by viewModels {
        ToolbarState(
            factory = toolbarAssistedFactory,
            title = getString(R.string.other_contract_regarding),
            leftIcon = R.drawable.ic_vector_arrow_left,
            rightIcon = R.drawable.empty_drawable
        )
    }
    private val contractRegardingViewModel: ContractRegardingViewModel by viewModels()
    private val itemMenuViewModel: ItemMenuViewModel by viewModels()
    private val mainActivityForPlayerViewModel: MainActivityForPlayerViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toolbarViewModel.leftClickLiveData.observe(this) {
            // Marking the click handled keeps one toolbar click from navigating back more than
            // once.
            if (it == null || it.handled) return@observe else it.handled = true
            NavigationHelper.back(this)
        }

        itemMenuViewModel.menuEvent.observe(this) { event ->
            val item = event.value
            // A new ContractMenuHandler is built for each menu event, with this fragment passed as
            // both arguments.
            ContractMenuHandler(this, this).invoke(event)
        }
        // isPlayerVisible is shared with the activity, so player visibility changes made elsewhere reach
        // this screen.
        mainActivityForPlayerViewModel.isPlayerVisible.observe(this, ChangeDispatcher(this, 6))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Given the view's lifecycle rather than the fragment's.
        ScreenTracker(
            firebaseAnalyticsHelper,
            "その他_契約に関して",
            viewLifecycleOwner.lifecycle
        )

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate<RecyclerIncludeBinding>(
            inflater, R.layout.fragment_menu, container, false
        )
        binding.stateView.setViewModel(toolbarViewModel)
        binding.list.layoutManager =
            LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
        // Footer rows are chosen once, at view creation; a later isPlayerVisible change goes through
        // updatePlayer, not here. Null counts as not hidden.
        val footerItems = if (mainActivityForPlayerViewModel.isPlayerVisible.value == true) {
            FooterItemsFactory.footerItems()
        } else {
            listOf()
        }
        binding.list.adapter = ListMenuAdapter(initialFooter = footerItems)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The cast relies on onCreateView having set a ListMenuAdapter on this list.
        val adapter = binding.list.adapter as ListMenuAdapter
        val menuItems = ArrayList<ListItem>()
        val viewModel = contractRegardingViewModel
        // When the shop is available, MenuItemFilter decides each row; otherwise every row is
        // enabled.
        val itemFilter: (ContractRegardingItem) -> Boolean =
            if (viewModel.isShopAvailable()) MenuItemFilter(viewModel) else AlwaysTrueItemFilter
        // This writes enabled onto the shared enum constants themselves, so the flag of every
        // entry is rewritten each time this runs.
        val items = ContractRegardingItem.values().map { item ->
            item.enabled = itemFilter(item)
            item
        }
        menuItems.addAll(items.map { ListItem.MenuArrowItem(it, itemMenuViewModel, it.enabled) })
        adapter.submitItems(menuItems)
        // Tied to viewLifecycleOwner, so the callback goes away with the view; while the view
        // exists, it takes every back press.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                NavigationHelper.back(this@OtherContractFragment)
            }
        })
    }

    companion object {
        /**
         * Exposed as a static field for Java callers.
         */
        @JvmField
        val TAG: String = OtherContractFragment::class.java.simpleName
    }
}
