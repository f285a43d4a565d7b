/*
 * Shows the playback-history video list as one pager page. onCreateView builds the binding, list
 * adapter and pull-to-refresh gesture, and onActivityCreated, which the lifecycle calls
 * afterwards, feeds the history view model's list, loading and error streams into that binding.
 * Three view models share state: the parent fragment's pager model reports the selected page, the
 * activity's player model reports player visibility, current track and preparing state, and this
 * fragment's own model loads the videos. Every observer is tied to the view lifecycle, so all stop
 * when the view is destroyed.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AnalyticsLogger
import app.observer.ChangeDispatcher
import app.ui.list.VideoListAdapter
import app.viewmodel2.ItemVideoViewModel
import app.webclient.NetworkChecker
import javax.inject.Inject
import jp.alvono.recmusic.R
import app.databinding.PlaylistSummaryBinding
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryPagerViewModel
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryVideoViewModel
import app.util.autoClear

class PlaybackHistoryVideoFragment2 : HiltPlaybackHistoryVideoFragmentBase() {
    @Inject
    lateinit var historyFactory: ItemVideoViewModel.Factory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    @Inject
    lateinit var connectivityHelper: NetworkChecker

    /**
     * autoClear holds the binding only while the view exists; reading it before onCreateView sets
     * it or after the view goes away is not supported.
     */
    var binding: PlaylistSummaryBinding by autoClear()
    /**
     * Scoped to the parent fragment, so every page of the pager shares this instance.
     */
    val pagerViewModel: PlaybackHistoryPagerViewModel by viewModels({ requireParentFragment() })
    val videoViewModel: PlaybackHistoryVideoViewModel by viewModels()
    /**
     * Activity scoped, so the player state seen here matches the rest of the activity.
     */
    val mainViewModel: MainActivityForPlayerViewModel by activityViewModels()

    /**
     * Runs after onCreateView, so binding is already set when these observers fire.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each loaded list becomes rows with their own item view models.
        videoViewModel.videoListData.observe(viewLifecycleOwner, ChangeDispatcher(this, 22))

        // Each loading change, true or false, stops the pull-to-refresh spinner.
        videoViewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.swipeRefreshLayout.isRefreshing = false
        }

        // Each error value is shown as a short toast.
        videoViewModel.errorEvent.observe(viewLifecycleOwner) { value ->
            Toast.makeText(activity, value, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DataBindingUtil.inflate<PlaylistSummaryBinding>(
            inflater, R.layout.fragment_pager_child_video, container, false
        )
        // Lets data-bound expressions follow the view lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        this.binding = binding

        binding.fastScrollRecyclerView.let {
            // A vertical, non-reversed list built with the application context, so it holds no
            // reference to the activity.
            it.layoutManager = LinearLayoutManager(requireActivity().applicationContext, LinearLayoutManager.VERTICAL, false)
            // The footer is decided once, from player visibility at creation time; later
            // visibility changes do not add or remove it.
            it.adapter = VideoListAdapter(
                viewLifecycleOwner,
                initialFooter = if (mainViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList(),
            )
        }

        binding.swipeRefreshLayout.let {
            // Pulling down reloads the videos; the isLoading observer then stops the spinner.
            it.setOnRefreshListener {
                videoViewModel.fetchVideos()
            }
        }
        // The empty state starts hidden.
        binding.emptyStateBinding.root.visibility = View.GONE

        pagerViewModel.pageIndex.observe(viewLifecycleOwner) { page ->
            // ページがVideoのときだけRecyclerViewをスクロールを戻す
            if (page == 0) {
                binding.fastScrollRecyclerView.scrollToPosition(0)
            }
        }

        mainViewModel.let {
            // When isPlayerVisible is true, nested scrolling of the list is turned off.
            it.isPlayerVisible.observe(viewLifecycleOwner) { isHidden ->
                binding.fastScrollRecyclerView.isNestedScrollingEnabled = !isHidden
            }
            // A track change rebinds every row, not just the rows of the old and new track.
            it.currentTrackIdLiveData.observe(viewLifecycleOwner) { trackId ->
                binding.fastScrollRecyclerView.adapter?.notifyDataSetChanged()
            }
            // A preparing-state change also rebinds every row.
            it.isPreparingLiveData.observe(viewLifecycleOwner) { isPreparing ->
                binding.fastScrollRecyclerView.adapter?.notifyDataSetChanged()
            }
        }

        return binding.root
    }

}
