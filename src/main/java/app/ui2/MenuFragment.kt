/*
 * Shows the about-service menu as a vertical list under a toolbar with a back arrow. The observers
 * set up in onCreate use the fragment lifecycle and so outlive any one view. onCreateView builds
 * the binding and the adapter, and onActivityCreated fills that adapter and hooks the back button,
 * so it depends on onCreateView having run first. Player visibility comes from an activity-scoped
 * view model shared with other screens.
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
import app.observer.ScreenObserver as FragmentObserver
import app.databinding.RecyclerIncludeBinding
import app.dialog.SchemeNavigator
import app.dialog.NavigationHelper
import app.ui.list.ListMenuAdapter
import app.livedata.observeChanges
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.ui.viewmodel.AboutServiceViewModel
import jp.alvono.recmusic.ui.viewmodel.ItemMenuViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

@AndroidEntryPoint
class MenuFragment : HiltFragmentWithBase(), SchemeNavigator {
    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RecyclerIncludeBinding

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    /**
     * The ToolbarState factory builds this lazily on first use with the about-service title and a
     * left arrow icon. The right icon is an empty drawable.
     */
    private val toolbarViewModel: TitleHeaderViewModel by viewModels {
        ToolbarState(
            toolbarAssistedFactory,
            getString(R.string.other_about_service),
            R.drawable.ic_vector_arrow_left,
            R.drawable.empty_drawable,
        )
    }
    private val aboutServiceViewModel: AboutServiceViewModel by viewModels()
    private val itemMenuViewModel: ItemMenuViewModel by viewModels()
    /**
     * Activity-scoped, so every fragment of the same activity sees the same player visibility.
     */
    private val playerViewModel: MainActivityForPlayerViewModel by activityViewModels()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.list.run {
            (adapter as ListMenuAdapter)
                .let { menuAdapter ->
                    val items =
                        aboutServiceViewModel.menuItems.map {
                            ListItem.MenuArrowItem(
                                it,
                                itemMenuViewModel,
                            )
                        }

                    menuAdapter.submitItems(items)
                }
        }

        // Registered against the view lifecycle, so the callback is removed when the view is
        // destroyed, and a recreated view registers a fresh one without doubling up.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    NavigationHelper.popBackStack(this@MenuFragment)
                }
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These observe with the fragment itself as owner, so they stay active across view
        // recreation and are registered once per fragment instance rather than once per view.
        toolbarViewModel.leftClickLiveData.observeChanges(
            this,
            ToolbarEventAction(this, this),
        )
        itemMenuViewModel.menuEvent.observeChanges(
            this,
            AboutServiceNavigator(this, this),
        )
        playerViewModel.isPlayerVisible.observe(this, FragmentObserver(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The tracker gets the view lifecycle, so its tracking follows this view rather than the
        // fragment.
        ScreenTracker(
            firebaseAnalyticsHelper,
            "その他_お知らせ",
            viewLifecycleOwner.lifecycle,
        )
        binding =
            DataBindingUtil.inflate<RecyclerIncludeBinding>(
                inflater,
                R.layout.fragment_menu,
                container,
                false,
            ).apply {
                // The toolbar layout binds to the same toolbarViewModel whose left-click events
                // are observed in onCreate.
                stateView.setViewModel(toolbarViewModel)
                list.run {
                    layoutManager =
                        LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)

                    // The footer choice is taken once from the player visibility at view creation.
                    // Later changes go through the observer registered in onCreate.
                    adapter =
                        ListMenuAdapter(
                            initialFooter = if (playerViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList(),
                        )
                }
            }

        return binding.root
    }

    companion object {
        val TAG = MenuFragment::class.java.simpleName
    }
}
