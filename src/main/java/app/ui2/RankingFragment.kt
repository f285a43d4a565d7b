/*
 * Shows the ranking screen as three tabbed pages (songs, playlists, music videos) in the
 * activity's fragment container. The companion show method packs title, page type and source
 * identifier into the arguments and swaps this fragment into the container, which the fragment
 * then reads back lazily. onCreateView inflates the binding and hands the source identifier to the
 * shared pager view model. It then fills the pager, picks the start tab from the page type, and
 * wires page-selection and toolbar left-click events. onViewCreated binds the toolbar view model
 * to the state view.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.dialog.NavigationHelper
import app.common.EventFactory
import app.ui.list.HomePagerAdapter
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import javax.inject.Inject
import jp.alvono.recmusic.R
import app.databinding.FragmentRankingBinding
import jp.alvono.recmusic.ui.viewmodel.RankingPagerViewModel
import app.util.autoClear

class RankingFragment : HiltPanelFragment() {
    companion object RankingFragmentLauncher {
        private val TAG: String = RankingFragment::class.java.simpleName

        fun show(
            fragment: Fragment,
            title: String = fragment.getString(R.string.ranking_header),
            pageType: Int = 0,
            fromIdentifier: String = ""
        ) {
            // A detached fragment makes this a no-op. Title defaults to the ranking header string,
            // and page type 0 opens the songs tab.
            if (fragment.activity != null) {
                // The same TAG names both the back stack entry and the fragment, so a back press
                // returns to the previous screen.
                RankingFragment().apply {
                    arguments = Bundle().apply {
                        putString("title", title)
                        putInt("page_type", pageType)
                        putString("fromIdentifier", fromIdentifier)
                    }
                }.also { container ->
                    fragment.requireActivity().supportFragmentManager.beginTransaction()
                        .addToBackStack(TAG)
                        .replace(R.id.fragment_container, container, TAG)
                        .commit()
                }
            }
        }
    }

    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    /**
     * Missing arguments give page type 0, which falls to the songs page below.
     */
    private val pageType: Int by lazy { arguments?.getInt("page_type") ?: 0 }
    private val fromIdentifier: String by lazy { arguments?.getString("fromIdentifier") ?: "" }

    var binding: FragmentRankingBinding by autoClear()
    private val rankingViewModel: RankingPagerViewModel by viewModels()
    /**
     * The title argument, or an empty string if absent, goes into a toolbar state with a left
     * arrow and an empty right drawable.
     */
    private val toolbarViewModel: TitleHeaderViewModel by viewModels {
        val title: String = arguments?.getString("title") ?: ""
        ToolbarState(
            toolbarAssistedFactory,
            title,
            R.drawable.ic_vector_arrow_left,
            R.drawable.empty_drawable
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The callback is bound to the view lifecycle, so it is removed with the view. Back then
        // pops through NavigationHelper instead of the default handling.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                NavigationHelper.popBackStack(this@RankingFragment)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<FragmentRankingBinding>(
            inflater,
            R.layout.fragment_ranking,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        // The pages read fromIdentifier from the shared pager view model.
        rankingViewModel.fromIdentifier = this@RankingFragment.fromIdentifier
        with(HomePagerAdapter(requireNotNull(childFragmentManager))) {
            pages += Pair("楽曲", PagerChildMusicFragment())
            pages += Pair("プレイリスト", RankingPlaylistFragment())
            pages += Pair("ミュージックビデオ", PagerChildVideoFragment())
            // Any value other than 1 or 2 falls back to songs. For example, pageType 2 picks the
            // video class, the third page added; indexOfFragment turns that class into the pager
            // position.
            val pageClass = when (pageType) {
                1 -> RankingPlaylistFragment::class.java
                2 -> PagerChildVideoFragment::class.java
                else -> PagerChildMusicFragment::class.java
            }
            val pageIndex = indexOfFragment(pageClass)
            // With only three pages, a limit of 2 keeps every page alive whichever tab is shown.
            binding.pager.offscreenPageLimit = 2
            binding.pager.adapter = this
            // Set after the adapter is attached so the index refers to the filled page list.
            binding.pager.currentItem = pageIndex
        }
        // Linked after the adapter is set, so the tabs mirror the three pages.
        binding.tabs.setupWithViewPager(binding.pager)
        binding.tabs.setHorizontalScrollBarEnabled(true)
        val selectedEvents = rankingViewModel.pageSelectedEvent
        val selectedsOwner = viewLifecycleOwner
        // SwitchObserver4 handles page-selection events only while the view lifecycle is active.
        selectedEvents.observe(
            selectedsOwner,
            SwitchObserver4(4, this, this)
        )
        binding.setViewModel(rankingViewModel)
        with(toolbarViewModel) {
            val leftClickLiveData = this.leftClickLiveData
            // Left-clicks on the toolbar's arrow icon go to ItemActionHandler2.
            EventFactory.observeEvent(
                leftClickLiveData,
                viewLifecycleOwner,
                ItemActionHandler2(this@RankingFragment, this@RankingFragment)
            )
        }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar view model is created lazily on this first access, reading the title
        // argument then.
        binding.stateView.setViewModel(toolbarViewModel)
    }
}
