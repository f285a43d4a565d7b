/*
 * Shows the home screen's pick-up music video list. onCreateView inflates the binding, hands the
 * toolbar view model to the empty state, sets an adapter and hooks pull-to-refresh and the
 * toolbar's left click. onViewCreated then wires the view model's videos, its loading flag and the
 * player's visibility to the screen. All observers are bound to the view lifecycle, so they stop
 * when the view is destroyed.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.databinding.FragmentVideoListBinding
import app.observer.ChangeDispatcher
import app.observer.ScreenObserver
import app.ui.list.VideoListAdapter
import app.util.autoClear
import app.viewmodel2.ItemVideoViewModel
import app.viewmodel2.MoreVideoListViewModel
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import app.viewmodel2.VideoListViewModelFactory
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

/**
 * The full list of the music videos picked up on the home screen, opened from that section's
 * "more".
 */
class VideoListFragment : HiltFragmentBaseBeta() {

    @Inject
    lateinit var assistedFactory: MoreVideoListViewModel.Factory

    @Inject
    lateinit var videoItemAssistedFactory: ItemVideoViewModel.Factory

    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    /**
     * It is assigned in onCreateView, and the loading observer in onViewCreated reads it, so that
     * order of calls must hold.
     */
    var binding: FragmentVideoListBinding by autoClear()

    /** The pick-up list (more type 1) is the only video list the home screen has. */
    val viewModel: MoreVideoListViewModel by viewModels { VideoListViewModelFactory(assistedFactory, 1) }

    val toolbarViewModel: TitleHeaderViewModel by viewModels {
        ToolbarState(toolbarAssistedFactory, "ミュージックビデオ", R.drawable.ic_vector_arrow_left, R.drawable.empty_drawable)
    }

    /**
     * This is not delegated with "by", so it holds the Lazy itself and every read goes through
     * .value; the instance is shared with the activity.
     */
    val mainViewModel = activityViewModels<MainActivityForPlayerViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Tied to the view lifecycle, so screen tracking follows each new view rather than the
        // fragment.
        ScreenTracker(firebaseAnalyticsHelper, "ホーム_ミュージックビデオ一覧", viewLifecycleOwner.lifecycle)
        binding = DataBindingUtil.inflate<FragmentVideoListBinding>(
            inflater, R.layout.fragment_video_list, container, false
        ).apply { lifecycleOwner = viewLifecycleOwner }
        binding.emptyState.setViewModel(toolbarViewModel)
        // Footers are chosen once, from the player's visibility at view creation; a null value
        // counts as hidden (no footers). Later visibility changes reach the screen only through
        // the ScreenObserver in onViewCreated.
        val footers = if (mainViewModel.value.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()
        binding.recyclerView.adapter = VideoListAdapter(viewLifecycleOwner, initialFooter = footers)
        // Pulling loads the list again.
        binding.refreshLayout.setOnRefreshListener { viewModel.loadMore() }
        toolbarViewModel.leftClickLiveData.observe(viewLifecycleOwner) { PopupDismissAction(this, this).invoke(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.videosLive.observe(viewLifecycleOwner, ChangeDispatcher(this, 14))
        // A null loading value stops the refresh spinner, the same as false.
        viewModel.loading.observe(viewLifecycleOwner) { binding.refreshLayout.isRefreshing = it == true }
        mainViewModel.value.isPlayerVisible.observe(viewLifecycleOwner, ScreenObserver(this, 12))
    }

    companion object {
        val TAG: String = VideoListFragment::class.java.simpleName
    }
}
