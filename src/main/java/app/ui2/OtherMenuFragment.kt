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
import app.observer.ScreenObserver
import app.ui.list.ListMenuAdapter
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.OtherItem
import jp.alvono.recmusic.ui.viewmodel.InfoViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemMenuInformationViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemMenuViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.OtherViewModel

/**
 * The "other" tab of the main screen: one row per OtherItem. The information row is marked while
 * there are notices or maintenance items, and a footer margin is added while the mini player shows.
 */
class OtherMenuFragment : HiltFragmentBase4() {

    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    lateinit var binding: RecyclerIncludeBinding

    /** A top-level tab: neither toolbar icon is drawn. */
    private val toolbarViewModel: TitleHeaderViewModel by viewModels {
        ToolbarState(
            toolbarAssistedFactory,
            getString(R.string.navigation_menu),
            R.drawable.empty_drawable,
            R.drawable.empty_drawable,
        )
    }
    val otherViewModel: OtherViewModel by viewModels()
    private val itemMenuViewModel: ItemMenuViewModel by viewModels()
    val itemMenuInformationViewModel: ItemMenuInformationViewModel by viewModels()
    private val infoViewModel: InfoViewModel by activityViewModels()
    private val playerViewModel: MainActivityForPlayerViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner, so they are registered once and outlive the view.
        val clickHandler = OtherMenuClickHandler(this, this)
        itemMenuViewModel.menuEvent.observe(this) { clickHandler(it) }
        val informationOpener = MaintenanceFragmentOpener(this)
        itemMenuInformationViewModel.menuItemEvent.observe(this) { informationOpener(it) }
        infoViewModel.informationView.observe(this, ScreenObserver(this, 18))
        playerViewModel.isPlayerVisible.observe(this, ChangeObserver(this, 19))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ScreenTracker(firebaseAnalyticsHelper, "その他", viewLifecycleOwner.lifecycle)

        binding = DataBindingUtil.inflate<RecyclerIncludeBinding>(
            inflater, R.layout.fragment_menu, container, false
        )
        binding.stateView.setViewModel(toolbarViewModel)
        binding.list.layoutManager =
            LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)

        // Development-only entries are listed only where the environment flag is set.
        val showDevelop = otherViewModel.environmentUseCase.environmentRepository.isFlagSet()
        val menuItems = otherViewModel.menuItems
            .filter { !(it as OtherItem).isDevelopOnly || showDevelop }
            .map {
                if (it == OtherItem.INFORMATION) {
                    ListItem.MenuInformationItem(it, itemMenuInformationViewModel)
                } else {
                    ListItem.MenuArrowItem(it, itemMenuViewModel)
                }
            }
        // The footer is chosen from the state at view creation; later changes come through the
        // observer registered in onCreate.
        val footerItems = if (playerViewModel.isPlayerVisible.value == true) {
            FooterItemsFactory.footerItems()
        } else {
            listOf()
        }
        binding.list.adapter = ListMenuAdapter(initialItem = menuItems, initialFooter = footerItems)
        return binding.root
    }

    companion object {
        @JvmField
        val TAG = OtherMenuFragment::class.java.simpleName
    }
}
