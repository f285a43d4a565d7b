/*
 * Hosts a five-tab pager of favourite songs, albums, artists, playlists and videos, and opens on
 * the tab chosen by the page type argument. When the view is built again, pages restored by the
 * child fragment manager reload their lists first; then a fresh adapter is set up and the toolbar,
 * search bar and page selection events are observed for the view's lifetime. The static show
 * method passes the title and page type as arguments and swaps this screen in on the back stack.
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
import app.listener.RefreshListener
import app.livedata.observeEvent
import app.ui.list.HomePagerAdapter2
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import app.util.autoClear
import javax.inject.Inject
import jp.alvono.recmusic.R
import app.databinding.PagerBinding3
import jp.alvono.recmusic.ui.viewmodel.PagerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel

class FavoriteFragment : HiltFragmentHostFour() {

    var binding by autoClear<PagerBinding3>()
    /**
     * This is read once, on first use; with no arguments, or no value under this key, it is 0 and
     * the songs tab opens.
     */
    private val pageType: Int by lazy {
        arguments?.getInt("page_type") ?: 0
    }
    @Inject
    internal lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory
    @Inject
    internal lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    private val pagerViewModel by viewModels<PagerViewModel>()
    private val searchBarViewModel by viewModels<SearchBarViewModel>()

    /**
     * The title comes from the arguments and is empty when none was given.
     */
    private val toolbarViewModel by viewModels<TitleHeaderViewModel> {
        ToolbarState(
                toolbarAssistedFactory,
                arguments?.getString(KEY_TITLE) ?: "",
                R.drawable.ic_vector_arrow_left,
                R.drawable.empty_drawable
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Tying the callback to the view's lifecycle removes it when the view is destroyed, so
        // back presses go to the navigation helper only while this screen is shown.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                NavigationHelper.navigateBack(this@FavoriteFragment)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = DataBindingUtil.inflate<PagerBinding3>(inflater, R.layout.fragment_favorite, container, false)
        binding = dataBinding
        dataBinding.lifecycleOwner = viewLifecycleOwner

        // Back on this screen, the pager keeps its pages from before (restored over the new ones below): they load their
        // lists again, as a pull to refresh does, since a favourite may have been removed or added on another screen.
        childFragmentManager.fragments.forEach { page ->
            if (page is FavoriteVideoFragment) page.favoriteViewModel.fetchVideos()
            // Only these four page types get a refresh kind; the video page gets null here, so it
            // reloads only through fetchVideos above.
            val kind = when (page) { is FavoriteMusicFragment -> 5; is FavoriteAlbumFragment -> 4; is FavoriteArtistFragment -> 8; is FavoritePlaylistFragment -> 10; else -> null }
            if (kind != null) RefreshListener(page, kind).onRefresh()
        }
        val adapter = HomePagerAdapter2(requireNotNull(childFragmentManager)).apply {
            pages.add(Pair("楽曲", FavoriteMusicFragment()))
            pages.add(Pair("アルバム", FavoriteAlbumFragment()))
            pages.add(Pair("アーティスト", FavoriteArtistFragment()))
            pages.add(Pair("プレイリスト", FavoritePlaylistFragment()))
            pages.add(Pair("ミュージックビデオ", FavoriteVideoFragment()))
        }

        // The tab is found by page class, not by number: for example, page type 2 opens the video
        // tab, which is added fifth; any value other than 1 to 4 opens songs.
        val index: Int = when (pageType) {
            1 -> {
                adapter.indexOfFragment(FavoriteAlbumFragment::class.java)
            }
            2 -> {
                adapter.indexOfFragment(FavoriteVideoFragment::class.java)
            }
            3 -> {
                adapter.indexOfFragment(FavoriteArtistFragment::class.java)
            }
            4 -> {
                adapter.indexOfFragment(FavoritePlaylistFragment::class.java)
            }
            else -> {
                adapter.indexOfFragment(FavoriteMusicFragment::class.java)
            }
        }

        // Besides the current page, up to three pages on each side stay loaded, so from the songs
        // tab the video tab is not built until the user moves towards it.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = adapter
        binding.viewPager.currentItem = index
        // This runs after the adapter is set, so the tabs are built from the pages added above.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.isHorizontalScrollBarEnabled = true
        binding.viewModel = pagerViewModel
        pagerViewModel.pageSelectedEvent.observe(viewLifecycleOwner, LiveDataDispatchObserver(2, this, this))

        toolbarViewModel.leftClickLiveData.observeEvent(viewLifecycleOwner, ResultHandler2(this, this))
        searchBarViewModel.clearEventView.observe(viewLifecycleOwner, SearchFocusClearer(this))
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressBinding.setViewModel(toolbarViewModel)
        binding.toolbarBinding.setViewModel(searchBarViewModel)
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_PAGE_TYPE = "page_type"
        val TAG = FavoriteFragment::class.java.simpleName

        /**
         * Nothing happens when the given fragment is not attached to an activity.
         */
        fun show(fragment: Fragment, title: String = "お気に入り", pageType: Int = 0) {
            fragment.activity ?: return
            FavoriteFragment().also {
                it.arguments = Bundle().also { args ->
                    args.putString(KEY_TITLE, title)
                    args.putInt(KEY_PAGE_TYPE, pageType)
                }
            }.let { targetFragment ->
                fragment.requireActivity().supportFragmentManager.beginTransaction()
                        .addToBackStack(TAG)
                        .replace(R.id.fragment_container, targetFragment, TAG)
                        .commit()
            }
        }
    }
}
