/*
 * Shows the music tab inside a parent pager: a list fed by a child view model that is built from
 * the parent's pager view model. The parent's search query, the activity's player visibility, sync
 * events and message events are observed for as long as the view exists. Media permission is
 * checked before the view model's listener is notified; a denied result leads to a settings
 * fallback dialog.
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
import app.util.autoClear
import app.livedata.observeEvent
import javax.inject.Inject
import jp.alvono.recmusic.R
import app.databinding.FragmentPagerChildMusicBinding
import app.ui.list.MusicListAdapter
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel
import jp.alvono.recmusic.ui.viewmodel.HeaderSyncLibraryViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel
import app.observer.ScreenObserver
import app.tracking.PermissionRequester as PermissionHelper
import app.usecase.PermissionUseCase
import app.viewmodel2.AddMusicChildViewModel
import app.viewmodel2.AddMusicChildViewModel.AddMusicChildViewModelFactory
import app.viewmodel2.AddMusicChildViewModelProviderFactory as ChildViewModelExtras
import app.viewmodel2.ItemAddMusicViewModel.ItemAddMusicFactory

/** ミュージックタブを表すフラグメントです */
class ChildMusicFragment : BaseFragment() {
    /**
     * Set in onCreateView and read by the observers and listeners created there.
     */
    var binding: FragmentPagerChildMusicBinding by autoClear()

    /**
     * Scoped to the parent fragment, so this tab shares the instance with other children of the
     * same parent.
     */
    val addMusicPagerModel: AddMusicPagerViewModel by viewModels({ requireParentFragment() })

    @Inject
    lateinit var assistedFactory: AddMusicChildViewModelFactory

    /**
     * Created lazily through ChildViewModelExtras, so assistedFactory must already be injected on
     * first access.
     */
    val pagerViewModel: AddMusicChildViewModel by viewModels {
        ChildViewModelExtras(assistedFactory, addMusicPagerModel)
    }

    /**
     * Parent-scoped, so the query typed in the parent's search bar reaches this tab.
     */
    val searchBarModel: SearchBarViewModel by viewModels({ requireParentFragment() })

    /**
     * Scoped to this fragment alone.
     */
    val headerSyncModel: HeaderSyncLibraryViewModel by viewModels()


    /**
     * Activity-scoped, so player visibility is shared with every fragment of the activity.
     */
    private val playerModel: MainActivityForPlayerViewModel by activityViewModels()

    @Inject
    lateinit var childFactory: ItemAddMusicFactory

    /**
     * Already-granted media permissions notify the listener at once; otherwise a request is
     * started and its outcome comes back through onRequestPermissionsResult.
     */
    fun requestMusicPermission() {
        if (pagerViewModel.permissionUseCase.hasPermissions(PermissionUseCase.mediaPermissions)) {
            pagerViewModel.listener.onPermissionGranted()
        } else {
            PermissionHelper.request(requireActivity(), PermissionCallback(this, 1))
        }
    }


    /**
     * Runs after onCreateView, so binding and the adapter already exist when these observers first
     * fire.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again with a new view.
        pagerViewModel.filteredItems.observe(
            viewLifecycleOwner,
            ScreenObserver(this, 4),
        )

        pagerViewModel.emptyState.observe(
            viewLifecycleOwner,
            SwitchObserver3(this, 2),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_pager_child_music,
                container,
                false,
            )


        binding.lifecycleOwner = viewLifecycleOwner


        // The header bar from the shared layout is not used on this tab.
        binding.headerBar.root.visibility = View.GONE

        val layoutManager =
            LinearLayoutManager(
                requireActivity().applicationContext,
                LinearLayoutManager.VERTICAL,
                false,
            )

        binding.recyclerView.layoutManager = layoutManager

        val adapter =
            MusicListAdapter(
                initialFooter = if (playerModel.isPlayerVisible.value == true) {
                    FooterItemsFactory.footerItems()
                } else {
                    emptyList()
                },
            )

        binding.recyclerView.adapter = adapter

        binding.recyclerView.setOnTouchListener(
            SearchBarTouchListener3(this, 1),
        )

        // Pull-to-refresh is turned off for this list.
        binding.refreshLayout.isEnabled = false

        searchBarModel.queryLiveData.observe(viewLifecycleOwner, ObserverDispatcher3(this, 0))

        headerSyncModel.syncEventView.observeEvent(
            viewLifecycleOwner,
            PermissionRequestAction2(this),
        )

        playerModel.isPlayerVisible.observe(
            viewLifecycleOwner,
            DispatchingObserver(this, 2),
        )

        pagerViewModel.messageEventsView.observe(
            viewLifecycleOwner,
            MultiObserver(0, pagerViewModel, this),
        )

        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 101 is handled; grantResults are not read, and the permissions are
        // checked again instead.
        when (requestCode) {
            101 -> {
                if (pagerViewModel.permissionUseCase.hasPermissions(
                        PermissionUseCase.mediaPermissions,
                    )
                ) {
                    pagerViewModel.listener.onPermissionGranted()
                } else {
                    // Still missing after the request, so the fallback with a settings dialog
                    // listener is shown.
                    PermissionHelper.requestWithFallback(
                        requireActivity(),
                        SettingsDialogListener(this, 0),
                        ClickDispatcher(1),
                    )
                }
            }
        }
    }
}
