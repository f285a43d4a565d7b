package app.ui2

import javax.inject.Inject
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import jp.alvono.recmusic.R
import app.databinding.FragmentPagerChildMusicBinding
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.RankingMusicViewModel
import jp.alvono.recmusic.ui.viewmodel.RankingPagerViewModel
import app.ui.list.SectionedMusicAdapter
import app.analytics2.AnalyticsLogger
import app.viewmodel2.ItemMusicViewModel2
import logging.Logger
import app.util.autoClear as autoClearedV2
import app.livedata.observeEvent

class PagerChildMusicFragment : HiltScreenFragment() {
    companion object {
        val TAG = PagerChildMusicFragment::class.java.simpleName
    }

    /**
     * Cleared when the view is destroyed, so it must not be read outside the view's lifecycle.
     */
    var binding: FragmentPagerChildMusicBinding by autoClearedV2()
    val mainActivityViewModel by activityViewModels<MainActivityForPlayerViewModel>()
    val rankingMusicViewModel by viewModels<RankingMusicViewModel>()
    val headerPlayButtonViewModel by viewModels<HeaderPlayButtonViewModel>()
    // Shared with the parent pager fragment
    private val rankingPagerViewModel by viewModels<RankingPagerViewModel>({ requireParentFragment() })

    /**
     * Must be assigned before use; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var musicItemFactory: ItemMusicViewModel2.ItemMusicViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger
    lateinit var fromIdentifier: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {

        val binding = DataBindingUtil.inflate<FragmentPagerChildMusicBinding>(inflater,
            R.layout.fragment_pager_child_music, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        this.binding = binding
        // Read from the parent-scoped view model, so every child page in the pager sees the same
        // value.
        fromIdentifier = rankingPagerViewModel.fromIdentifier
        with(this.binding) {
            viewModel = headerPlayButtonViewModel
            recyclerView.layoutManager = LinearLayoutManager(requireActivity().applicationContext, LinearLayoutManager.VERTICAL, false)
            // The footer is added only if the margin flag is already true at inflation; otherwise
            // the list starts without one.
            recyclerView.adapter = SectionedMusicAdapter(viewLifecycleOwner, footerItems = if (mainActivityViewModel.showHideMargin.value == true) FooterItemsFactory.footerItems() else emptyList())
            refreshLayout.setOnRefreshListener { rankingMusicViewModel.refresh() }
        }

        with(headerPlayButtonViewModel) {
            Logger.CrashLogger.log("subscribeToNavigationChanges HomeViewModel")
            // Both handlers receive this fragment twice and are bound to the view lifecycle, so
            // they stop when the view is destroyed.
            rankingMoreEvent.observeEvent(viewLifecycleOwner, RankingMoreHandler(this@PagerChildMusicFragment, this@PagerChildMusicFragment))
            rankingMoreVideoEvent.observeEvent(viewLifecycleOwner, RankingMoreObserver(this@PagerChildMusicFragment, this@PagerChildMusicFragment))
        }

        // A later true value swaps in a fresh adapter with footer items; a false value leaves the
        // current adapter in place.
        mainActivityViewModel.showHideMargin.observe(viewLifecycleOwner) {
            if (it == true) {
                this.binding.recyclerView.adapter = SectionedMusicAdapter(viewLifecycleOwner, footerItems = FooterItemsFactory.footerItems())
            }
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Any true request ends the spinner, even when isRefreshing has not yet emitted false.
        rankingMusicViewModel.requestRefreshData.observe(viewLifecycleOwner) { requestRefreshData ->
            if (requestRefreshData) {
                binding.refreshLayout.isRefreshing = false
            }
        }

        // Mirrors the view model state, so a pull-to-refresh spinner follows the actual load.
        rankingMusicViewModel.isRefreshing.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = it
        }
    }
}
