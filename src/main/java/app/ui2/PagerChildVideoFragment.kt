/*
 * Shows the daily ranking's music videos as a list with pull-to-refresh. onCreateView inflates the
 * binding, attaches it to the view lifecycle and installs the list adapter, whose footer depends
 * on whether the mini player shows at that moment. onViewCreated then observes the video list, the
 * loading flag and the mini player's visibility for the life of that view, so the adapter exists
 * before any of them delivers a value. The ranking view model is fragment-scoped and kept across
 * view rebuilds.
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
import app.databinding.PlaylistSummaryBinding
import app.observer.ChangeDispatcher
import app.observer.ObserverDispatcher2
import app.ui.list.VideoListAdapter
import app.util.autoClear
import app.viewmodel2.ItemVideoViewModel
import app.webclient.NetworkChecker
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.RankingVideoViewModel

/**
 * The music video tab of the daily ranking (RankingFragment's third page).
 */
class PagerChildVideoFragment : HiltComponentFragmentPagerChildVideo() {

    @Inject
    lateinit var videoItemAssistedFactory: ItemVideoViewModel.Factory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    @Inject
    lateinit var connectivityHelper: NetworkChecker

    var binding: PlaylistSummaryBinding by autoClear()

    /**
     * Kept as the Lazy itself and read through value, so the same instance serves the refresh
     * listener and the observers.
     */
    val rankingViewModelLazy = viewModels<RankingVideoViewModel>()

    val playerViewModelLazy = activityViewModels<MainActivityForPlayerViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<PlaylistSummaryBinding>(
            inflater, R.layout.fragment_pager_child_video, container, false
        ).apply { lifecycleOwner = viewLifecycleOwner }
        // Chosen once from the current state; later visibility changes come through the observer
        // added in onViewCreated.
        val footers = if (playerViewModelLazy.value.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()
        binding.fastScrollRecyclerView.layoutManager = LinearLayoutManager(requireActivity().applicationContext, LinearLayoutManager.VERTICAL, false)
        binding.fastScrollRecyclerView.adapter = VideoListAdapter(viewLifecycleOwner, initialFooter = footers)
        // Pulling fetches the ranking again.
        binding.swipeRefreshLayout.setOnRefreshListener { rankingViewModelLazy.value.fetchVideos() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rankingViewModel = rankingViewModelLazy.value
        rankingViewModel.videoListData.observe(viewLifecycleOwner, ObserverDispatcher2(this, 23))
        // A null flag counts as false, so the spinner stops unless loading is explicitly true.
        rankingViewModel.isLoading.observe(viewLifecycleOwner) { binding.swipeRefreshLayout.isRefreshing = it == true }
        // Bound to viewLifecycleOwner, so a rebuilt view gets fresh observers and the old ones are
        // dropped.
        playerViewModelLazy.value.isPlayerVisible.observe(viewLifecycleOwner, ChangeDispatcher(this, 23))
    }

    companion object {
        val TAG: String = PagerChildVideoFragment::class.java.simpleName
    }
}
