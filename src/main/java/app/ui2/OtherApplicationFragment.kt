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
import app.dialog.NavigationHelper
import app.observer.DispatchingObserver
import app.ui.list.ListMenuAdapter
import app.usecase.SessionCleaner
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.ui.viewmodel.ApplicationSettingViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemMenuViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

/**
 * The "application" menu of the other tab: application information, finishing the app and
 * resetting it. SettingsMenuHandler acts on the chosen row.
 */
class OtherApplicationFragment : HiltOtherApplicationFragment() {

    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    /** Ends the session when the app is finished from this menu. */
    @Inject
    lateinit var applicationUseCase: SessionCleaner

    lateinit var binding: RecyclerIncludeBinding

    private val toolbarViewModel: TitleHeaderViewModel by viewModels {
        ToolbarState(
            toolbarAssistedFactory,
            getString(R.string.other_application),
            R.drawable.ic_vector_arrow_left,
            R.drawable.empty_drawable,
        )
    }

    /** Kept as the Lazy itself: SettingsMenuHandler reads it through value. */
    val applicationSettingViewModel = viewModels<ApplicationSettingViewModel>()
    private val itemMenuViewModel: ItemMenuViewModel by viewModels()
    private val playerViewModel: MainActivityForPlayerViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner, so they are registered once and outlive the view.
        toolbarViewModel.leftClickLiveData.observe(this) { if (it == null || it.handled) return@observe else it.handled = true; NavigationHelper.back(this) }
        val menuHandler = SettingsMenuHandler(this, this)
        itemMenuViewModel.menuEvent.observe(this) { menuHandler(it) }
        playerViewModel.isPlayerVisible.observe(this, DispatchingObserver(this, 4))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ScreenTracker(firebaseAnalyticsHelper, "その他_アプリケーション", viewLifecycleOwner.lifecycle)

        binding = DataBindingUtil.inflate<RecyclerIncludeBinding>(
            inflater, R.layout.fragment_menu, container, false
        )
        binding.stateView.setViewModel(toolbarViewModel)
        binding.list.layoutManager =
            LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
        val rows = applicationSettingViewModel.value.menuItems.map {
            ListItem.MenuArrowItem(it, itemMenuViewModel)
        }
        // The footer is chosen from the state at view creation; later changes come through the
        // observer registered in onCreate.
        val footerItems = if (playerViewModel.isPlayerVisible.value == true) {
            FooterItemsFactory.footerItems()
        } else {
            listOf()
        }
        binding.list.adapter = ListMenuAdapter(initialItem = rows, initialFooter = footerItems)
        return binding.root
    }

    companion object {
        @JvmField
        val TAG = OtherApplicationFragment::class.java.simpleName
    }
}
