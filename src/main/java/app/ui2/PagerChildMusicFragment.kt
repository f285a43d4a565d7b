/*
 * Shows a ranked list of songs in a vertical RecyclerView, with header play buttons and a
 * pull-to-refresh that fetches the list again. onCreateView inflates the layout, reads the
 * identifier from the view model shared with the parent, sets up the adapter and the header
 * events, and observes player visibility. onActivityCreated then observes the song list and the
 * loading state. Every observer is tied to viewLifecycleOwner, so it stops with the view rather
 * than with the fragment. The player view model is scoped to the activity, while the ranking and
 * header view models belong to this fragment.
 */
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
import app.observer.ObserverDispatcher2
import app.observer.ScreenObserver

class PagerChildMusicFragment : HiltScreenFragment() {
    companion object {
        val TAG = PagerChildMusicFragment::class.java.simpleName
    }

    var binding: FragmentPagerChildMusicBinding by autoClearedV2()
    val mainActivityViewModel by activityViewModels<MainActivityForPlayerViewModel>()
    val rankingMusicViewModel by viewModels<RankingMusicViewModel>()
    val headerPlayButtonViewModel by viewModels<HeaderPlayButtonViewModel>()
    // Shared with the parent pager fragment
    private val rankingPagerViewModel by viewModels<RankingPagerViewModel>({ requireParentFragment() })

    @Inject
    lateinit var musicItemFactory: ItemMusicViewModel2.ItemMusicViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger
    /**
     * Set in onCreateView from the parent's pager view model; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var identifier: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val binding = DataBindingUtil.inflate<FragmentPagerChildMusicBinding>(inflater,
            R.layout.fragment_pager_child_music, container, false)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        this.binding = binding
        // requireParentFragment throws if this fragment is not nested, so it must be hosted inside
        // the pager.
        identifier = rankingPagerViewModel.fromIdentifier
        with(this.binding) {
            vm = headerPlayButtonViewModel
            recyclerView.layoutManager = LinearLayoutManager(requireActivity().applicationContext, LinearLayoutManager.VERTICAL, false)
            // The footer is chosen only once, here: an isPlayerVisible of true gives the footer
            // items, while false or a still-null value gives an empty list.
            recyclerView.adapter = SectionedMusicAdapter(viewLifecycleOwner, initialFooter = if (mainActivityViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList())
            refreshLayout.setOnRefreshListener { rankingMusicViewModel.fetchMusicList() }
        }

        with(headerPlayButtonViewModel) {
            // Crash-log breadcrumb only; the message text does not change behaviour.
            Logger.CrashLogger.log("subscribeToNavigationChanges HomeViewModel")
            // Play plays the ranking in order, the second button shuffles it; both are bound to the
            // view lifecycle, so they stop when the view is destroyed.
            playEventView.observeEvent(viewLifecycleOwner, RankingMoreHandler(this@PagerChildMusicFragment, this@PagerChildMusicFragment))
            stopEventView.observeEvent(viewLifecycleOwner, RankingMoreObserver(this@PagerChildMusicFragment, this@PagerChildMusicFragment))
        }

        // The mini player's margin follows the player's visibility.
        mainActivityViewModel.isPlayerVisible.observe(viewLifecycleOwner, ScreenObserver(this, 22))
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each loaded ranking rebuilds the rows.
        rankingMusicViewModel.musicList.observe(viewLifecycleOwner, SwitchObserver3(this, 23))

        rankingMusicViewModel.loading.observe(viewLifecycleOwner, ObserverDispatcher2(this, 22))
    }
}
