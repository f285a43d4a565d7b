/*
 * Shows the favorite video list and keeps it in step with the search bar, the sort-order header
 * and the player. onCreateView inflates the binding, sets up the list, its footer and
 * pull-to-refresh, and attaches observers for the query, the header and the player.
 * onActivityCreated then observes the favorite view model's videos, loading flag and sort order.
 * View models come from three scopes: this fragment, the parent fragment and the activity. Each
 * observer is bound to the view lifecycle, so it stops when the view is destroyed.
 */
package app.ui2

import app.livedata.observeChanges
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
import app.common.EventFactory
import app.ui2.DispatchingObserver
import app.observer.ScreenObserver
import app.observer.ObserverDispatcher2
import app.ui2.MultiObserver as ShowVideoListAction
import app.ui2.SwitchObserver4 as LatestVideoListAction
import app.ui2.SwitchObserver3 as SearchQueryObserver
import app.ui.list.VideoListAdapter
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.HeaderSortOrderViewModel
import app.viewmodel2.HeaderSortOrderViewModelFactory
import app.viewmodel2.ItemVideoViewModel
import app.webclient.NetworkChecker
import jp.alvono.recmusic.R
import app.databinding.FragmentFavoriteVideoBinding
import jp.alvono.recmusic.model.SortOrderDisplayType
import jp.alvono.recmusic.ui.viewmodel.FavoriteVideoViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel
import app.util.autoClear as autoCleared

class FavoriteVideoFragment : BaseHiltFragmentE() {
    /**
     * Set in onCreateView and read through the autoClear delegate.
     */
    var binding by autoCleared<FragmentFavoriteVideoBinding>()

    /**
     * Must be set before assistedViewModel is first read, because its factory lambda uses it.
     */
    lateinit var assistedFactory: HeaderSortOrderViewModel.Factory

    // Shared with the parent fragment, keyed by the display type
    val assistedViewModel by ViewModelLazy2(
        HeaderSortOrderViewModel::class,
        { SortOrderDisplayType.FAVORITE_VIDEO.name },
        ViewModelStoreProducer { requireParentFragment() },
        { HeaderSortOrderViewModelFactory(assistedFactory, SortOrderDisplayType.FAVORITE_VIDEO) }
    )

    lateinit var videoAssistedFactory: ItemVideoViewModel.Factory

    lateinit var eventTracker: AnalyticsLogger
    lateinit var navigator: NetworkChecker

    /**
     * Scoped to the activity, so player visibility and track state are the same instance used by
     * other fragments of that activity.
     */
    val playerViewModel by activityViewModels<MainActivityForPlayerViewModel>()

    val favoriteViewModel by viewModels<FavoriteVideoViewModel>()
    /**
     * Taken from the parent fragment's store, so this list sees the same query instance as the
     * parent.
     */
    val searchViewModel by viewModels<SearchBarViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Runs after onCreateView, so the binding already exists when these observers are attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The same observer class is attached to the search query in onCreateView, with 11 there
        // instead of 29 here.
        favoriteViewModel.favoriteVideos.observe(viewLifecycleOwner, SearchQueryObserver(this, 29))

        // ChangeObserver and ScreenObserver each take this fragment plus an integer that differs
        // between uses.
        favoriteViewModel.isLoading.observe(
            viewLifecycleOwner,
            ChangeObserver(this, 10)
        )

        favoriteViewModel.sortOrderLiveData.observe(
            viewLifecycleOwner,
            ScreenObserver(this, 11)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        val dataBinding =
            DataBindingUtil.inflate<FragmentFavoriteVideoBinding>(inflater, R.layout.fragment_favorite_video, container, false)
        binding = dataBinding

        dataBinding.also { binding ->
            binding.lifecycleOwner = viewLifecycleOwner

            // First read of assistedViewModel, so assistedFactory must be set by this point.
            binding.counterBinding.setItem(assistedViewModel)

            binding.recyclerView.layoutManager = LinearLayoutManager(
                requireActivity().applicationContext,
                RecyclerView.VERTICAL,
                false
            )
            // Only the player visibility at creation is read here; a null or false value starts
            // the list with no footer items.
            binding.recyclerView.adapter = VideoListAdapter(
                lifecycleOwner = viewLifecycleOwner,
                initialFooter =
                if (playerViewModel.isPlayerVisible.value == true) {
                    FooterItemsFactory.footerItems()
                } else {
                    listOf()
                }
            )
            binding.recyclerView.setOnTouchListener(SearchBarTouchListener4(this))
            binding.recyclerView.setIndexbarMarginTop(52)

            with(binding.refreshLayout) {
                // Each pull-to-refresh asks the favorite view model to fetch the videos again.
                setOnRefreshListener { favoriteViewModel.fetchVideos() }
            }

            searchViewModel.queryLiveData.observe(viewLifecycleOwner, SearchQueryObserver(this, 11))

            // Both observers listen to the parent-scoped header view model, so events from the
            // shared header reach this list.
            with(assistedViewModel) {
                EventFactory.observeEvent(
                    messageEventsView,
                    viewLifecycleOwner,
                    ShowFavoriteVideoAction(this@FavoriteVideoFragment)
                )
                sortOrderView.observeChanges(
                    viewLifecycleOwner,
                    SortOrderChangedAction(this@FavoriteVideoFragment)
                )
            }

            // Inside this block, this refers to the player view model, which is passed to the two
            // list actions with selectors 1 and 0.
            with(playerViewModel) {
                isPlayerVisible.observe(
                    viewLifecycleOwner,
                    ObserverDispatcher2(this@FavoriteVideoFragment, 10)
                )
                currentTrackIdLiveData.observe(
                    viewLifecycleOwner,
                    ShowVideoListAction(1, this@FavoriteVideoFragment, this)
                )
                isPreparingLiveData.observe(
                    viewLifecycleOwner,
                    LatestVideoListAction(0, this@FavoriteVideoFragment, this)
                )
            }
        }

        // Returns the root of the same binding stored in the binding field above.
        return dataBinding.root
    }
}
