/*
 * Shows a list of videos in a fast-scroll RecyclerView, backed by view models shared with the
 * parent fragment and the activity. onCreateView inflates the binding, sets up the adapter and
 * touch handling, and observes the search query, player visibility, current track and preparing
 * state. onActivityCreated then observes the list results and empty state; it runs after
 * onCreateView, so viewLifecycleOwner is available to it. The video list view model is built from
 * the injected assisted factory together with the parent-scoped offline pager view model.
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
import app.analytics2.AnalyticsLogger
import app.databinding.IndexListBinding3
import app.observer.ChangeDispatcher
import app.observer.DispatchObserver
import app.observer.ScreenObserver
import app.ui.list.VideoListAdapter
import app.util.autoClear as autoCleared
import app.viewmodel2.ItemVideoViewModel
import app.viewmodel2.OfflinePagerChildVideoListViewModelFactory
import app.viewmodel2.OfflinePagerViewModel
import app.viewmodel2.OfflinePagerChildVideoListViewModel
import app.webclient.NetworkChecker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.SortOrder
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel

@AndroidEntryPoint
class ArtistMusicVideoFragment : HiltFragmentBaseC() {

    @Inject
    lateinit var assistedFactory: OfflinePagerChildVideoListViewModel.Factory

    @Inject
    lateinit var itemFactory: ItemVideoViewModel.Factory

    @Inject
    lateinit var analyticsHelper: AnalyticsLogger

    @Inject
    lateinit var preferenceStore: NetworkChecker

    /**
     * Assigned inside onCreateView before anything there reads binding, so it must not be read
     * before that method runs.
     */
    var binding: IndexListBinding3 by autoCleared()

    /**
     * Scoped to the parent fragment, so this fragment shares the instance with the parent and any
     * sibling using the same owner; requireParentFragment throws if this fragment has no parent.
     */
    val searchBarViewModel: SearchBarViewModel by viewModels(
        ownerProducer = {
            requireParentFragment()
        }
    )

    private val offlineStoreViewModel: OfflinePagerViewModel by viewModels(
        ownerProducer = {
            requireParentFragment()
        }
    )

    /**
     * Stored in the parent's ViewModelStore, so the factory runs only when no instance exists
     * there yet; it wires in offlineStoreViewModel, which resolves against the same parent.
     */
    val offlinePagerViewModel: OfflinePagerChildVideoListViewModel by viewModels(
        ownerProducer = {
            requireParentFragment()
        },
        factoryProducer = {
            OfflinePagerChildVideoListViewModelFactory(
                assistedFactory,
                offlineStoreViewModel
            )
        }
    )

    /**
     * Activity-scoped, so it is shared with every fragment of the host activity.
     */
    val mainViewModel: MainActivityForPlayerViewModel by activityViewModels()

    /**
     * Computed on first access and then kept; a missing and an empty from_tag argument both give
     * an empty string.
     */
    val fromTag: String by lazy {
        val tag = arguments?.getString("from_tag")
        if (tag == null || tag.isEmpty()) "" else tag
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        offlinePagerViewModel.videoListResults.observe(
            viewLifecycleOwner,
            ChangeObserver(this, 18)
        )
        offlinePagerViewModel.emptyState.observe(
            viewLifecycleOwner,
            ScreenObserver(this, 17)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        with(
            DataBindingUtil.inflate<IndexListBinding3>(inflater, R.layout.fragment_pager_child_video, container, false)
        ) {
            // Gives the data binding a lifecycle so LiveData bound in the layout updates only
            // while the view is alive.
            lifecycleOwner = viewLifecycleOwner
            binding = this

            binding.fastScrollRecyclerView.layoutManager =
                LinearLayoutManager(requireActivity().applicationContext)
            // The footer is chosen once from the player visibility at creation: true adds the
            // footer items, while false or no value yet gives an empty footer.
            binding.fastScrollRecyclerView.adapter =
                VideoListAdapter(
                    this@ArtistMusicVideoFragment,
                    initialFooter = if (mainViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()
                )
            binding.fastScrollRecyclerView.setOnTouchListener(
                SearchBarTouchListener2(
                    this@ArtistMusicVideoFragment,
                    1
                )
            )
            // Pull-to-refresh is turned off for this list.
            binding.swipeRefreshLayout.isEnabled = false
            binding.fastScrollRecyclerView.setIndexbarMarginTop(52)
            (binding.fastScrollRecyclerView.adapter as VideoListAdapter).sortOrder =
                SortOrder.TITLE
            binding.fastScrollRecyclerView.setIndexBarVisibilityWithPadding(true)

            searchBarViewModel.queryLiveData.observe(
                viewLifecycleOwner,
                ChangeDispatcher(this@ArtistMusicVideoFragment, 19)
            )
            // Inside apply the receiver is mainViewModel, so the bare this passed to the observers
            // below is the view model, while this@ArtistMusicVideoFragment is the fragment.
            mainViewModel.apply {
                // Later changes in player visibility go to this observer; the adapter's initial
                // footer only reflects the value at creation.
                isPlayerVisible.observe(
                    viewLifecycleOwner,
                    SwitchObserver3(this@ArtistMusicVideoFragment, 18)
                )
                currentTrackIdLiveData.observe(
                    viewLifecycleOwner,
                    DispatchObserver(6, this@ArtistMusicVideoFragment, this)
                )
                isPreparingLiveData.observe(
                    viewLifecycleOwner,
                    MultiObserver(3, this@ArtistMusicVideoFragment, this)
                )
            }
        }
        // Returns the root of the binding assigned above.
        return binding.root
    }

    companion object {

        /**
         * The simple class name, used as the tag for this fragment.
         */
        val TAG: String =
            ArtistMusicVideoFragment::class.java.simpleName
    }
}
