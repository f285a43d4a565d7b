/*
 * Lists maintenance and outage items under a title bar with a back arrow. It is built like the
 * notice list, but row taps are handled inline. Each maintenanceEventView emission gives every
 * item a row view model from this fragment's store, keyed by its id. A tap marks the item read,
 * asks the activity-scoped InfoViewModel to fetch the unread state again, and opens the detail as
 * a maintenance item. maintenanceListView feeds SwitchObserver2 with 0, and SwitchObserver3 with
 * 15 observes the player's visibility.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsLogger
import app.databinding.RecyclerInfoBinding
import app.dialog.NavigationHelper
import app.ui.ViewModelLazy2
import app.ui.list.ListInfoAdapter
import app.ui3.ViewModelFactoryProducer
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import app.viewmodel2.UpdateReadMaintenanceAction
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.InfoType
import jp.alvono.recmusic.model.ItemInfo
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.ui.viewmodel.InfoViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemInfoViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import kotlinx.coroutines.launch

/**
 * The maintenance and outage list. Unread items are marked; a row opens the item's detail.
 */
class InfoListFragment2 : HiltComponentFragmentInfoList() {

    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    lateinit var binding: RecyclerInfoBinding

    private val toolbarViewModel: TitleHeaderViewModel by viewModels {
        ToolbarState(
            toolbarAssistedFactory,
            getString(R.string.information_maintenance),
            R.drawable.ic_vector_arrow_left,
            R.drawable.empty_drawable,
        )
    }
    private val infoViewModel: InfoViewModel by viewModels()
    /**
     * This one is activity-scoped, so its refetch after a read reaches the other screens of the
     * activity. The read itself goes through the fragment's own infoViewModel.
     */
    private val mainInfoViewModel: InfoViewModel by activityViewModels()
    private val playerViewModel: MainActivityForPlayerViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any toolbar left click leaves the screen.
        toolbarViewModel.leftClickLiveData.observe(this) { if (it?.contentIfNotHandled != null) NavigationHelper.goBack(this) }
    }

    /**
     * The view and its observers are rebuilt each time, while the toolbar observer from onCreate
     * lasts as long as the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ScreenTracker(
            firebaseAnalyticsHelper,
            "その他_お知らせ_メンテナンス・障害一覧",
            viewLifecycleOwner.lifecycle
        )
        binding = DataBindingUtil.inflate<RecyclerInfoBinding>(
            inflater, R.layout.fragment_info_list, container, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.progressBinding.setViewModel(toolbarViewModel)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
        // The first footer follows the player's state when the view is created. A null visibility
        // counts as hidden.
        val footerItems = if (playerViewModel.isPlayerVisible.value == true) {
            FooterItemsFactory.footerItems()
        } else {
            listOf()
        }
        binding.recyclerView.adapter = ListInfoAdapter(initialFooter = footerItems)

        // Each emission rebuilds all rows and replaces the adapter's contents with them.
        infoViewModel.maintenanceEventView.observe(viewLifecycleOwner) { maintenances ->
            // One row view model per maintenance id, kept in this fragment's store, so SwitchObserver2
            // finds the same instance when it marks the unread items.
            val rows = maintenances.map { info ->
                val itemViewModel = ViewModelLazy2(
                    ItemInfoViewModel::class,
                    MaintenanceIdProvider(info),
                    ViewModelStoreProducer(FragmentProvider(this)),
                    ViewModelFactoryProducer(this),
                ).value
                // Only the first delivery of an event acts, because contentIfNotHandled is used.
                itemViewModel.infoEvent.observe(viewLifecycleOwner) { event ->
                    // A null event or value shows nothing; every row opens as a maintenance item.
                    (event?.contentIfNotHandled as ItemInfo?)?.let {
                        // Opening marks it read: this list's marks, then the main screen's menu badge, follow.
                        infoViewModel.viewModelScope.launch {
                            // The coroutine runs in infoViewModel's scope, so it can outlive this
                            // view. The refetch is called only after run returns.
                            UpdateReadMaintenanceAction(infoViewModel, it.noticeId).run()
                            mainInfoViewModel.fetchNotReadInformation()
                        }
                        // Navigation does not wait for the coroutine, so the detail opens at once.
                        InfoDetailFragment.Navigator.show(this, it, InfoType.MAINTENANCE)
                    }
                }
                // The row pairs the item with its view model, which the adapter then binds.
                ListItem.InformationItem(info, itemViewModel)
            }
            (binding.recyclerView.adapter as ListInfoAdapter).submitContents(ArrayList(rows))
        }
        // SwitchObserver2 gets 0 here. The notice list passes 1.
        infoViewModel.maintenanceListView.observe(viewLifecycleOwner, SwitchObserver2(0, infoViewModel, this))
        // Footer changes after the first one are left to SwitchObserver3 with 15.
        playerViewModel.isPlayerVisible.observe(viewLifecycleOwner, SwitchObserver3(this, 15))
        return binding.root
    }

    companion object {
        @JvmField
        val TAG = InfoListFragment2::class.java.simpleName
    }
}
