/*
 * Builds the search results screen as a ViewPager with seven tabs: all results, then artist,
 * playlist, song, album, music video and tie-up pages. The screen opens on the tab that the
 * page_type argument picks. View-model events are routed to handlers, so the all-results page can
 * switch tabs, load more results and react to the parent search screen's keyboard listener. The
 * search view model is shared with the parent fragment, while the pager and result view models
 * belong to this fragment. A back press pops the parent's back stack, and the navigation methods
 * pass through to SchemeNavigator's defaults.
 */
package app.ui2

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.dialog.SchemeNavigator as FragmentTransitionHelper
import app.dialog.SchemeNavigator
import app.livedata.observeEvent
import logging.Logger
import app.observer.ChangeDispatcher
import app.ui.list.LibraryPagerAdapter
import app.util.autoClear as autoCleared
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import app.databinding.FragmentSearchResultBinding
import jp.alvono.recmusic.model.SchemeTransition
import jp.alvono.recmusic.ui.viewmodel.PagerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchViewModel

class SearchResultFragment3: BaseHiltFragmentG(), SchemeNavigator {

    @Inject
    lateinit var firebaseAnalyticsHelper:AnalyticsLogger

    /**
     * Missing arguments or a missing key both give 0, which falls to the all-results tab below.
     */
    private val pageType by lazy {
        arguments?.getInt("page_type") ?: 0
    }

    /**
     * The view model is scoped to the parent fragment, so it is shared with that fragment; this
     * throws if there is no parent fragment.
     */
    private val searchViewModel: SearchViewModel by viewModels({ requireParentFragment() })

    private val pagerViewModel:PagerViewModel by viewModels()

    val searchResultViewModel: SearchResultViewModel by viewModels()

    var binding: FragmentSearchResultBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The tracker is not kept in a field. It receives the logger, the screen label and the
        // view's lifecycle.
        ScreenTracker(
            firebaseAnalyticsHelper,
            "検索_検索結果_すべてタブ",
            viewLifecycleOwner.lifecycle
        )


        binding = DataBindingUtil.inflate<FragmentSearchResultBinding>(
            inflater,
            R.layout.fragment_search_result,
            container,
            false
        ).apply {
            // With this set, LiveData used in the layout's bindings follows the view's lifecycle
            // rather than the fragment's.
            this.lifecycleOwner = viewLifecycleOwner
        }
        // A local copy lets the rest of the method read the binding without going through the
        // property delegate each time.
        val binding = this.binding
        val pagerAdapter = LibraryPagerAdapter(requireNotNull(childFragmentManager)).apply {
            // The pages are added in the order that sets tab positions 0 to 6. Each content page's
            // ArgsFactory number differs from its position; for example, the artist page at
            // position 1 gets 5.
            pages.add(Pair("すべて", AllTabFragment()))

            pages.add(
                Pair(
                "アーティスト",
                SearchResultFragment2().apply {
                    arguments = SearchResultContentsFragment.ArgsFactory.createArguments(5)
                }
            ))
            pages.add(
                Pair(
                "プレイリスト",
                SearchResultFragment().apply {
                    arguments = SearchResultContentsFragment.ArgsFactory.createArguments(4)
                },
            ))

            pages.add(
                Pair(
                "楽曲",
                SearchResultFragment4().apply {
                    arguments = SearchResultContentsFragment.ArgsFactory.createArguments(2)
                })
            )
            pages.add(
                Pair(
                "アルバム",
                SearchResultAlbumFragment().apply {
                    arguments = SearchResultContentsFragment.ArgsFactory.createArguments(1)
                })
            )
            pages.add(
                Pair(
                "ミュージックビデオ",
                SearchResultVideoFragment().apply {
                    arguments = SearchResultContentsFragment.ArgsFactory.createArguments(3)
                }))
            pages.add(
                Pair(
                "TV・CM・映画",
                SearchResultTieupFragment().apply {
                    arguments = SearchResultContentsFragment.ArgsFactory.createArguments(6)
                },))
        }

        // The class chosen from pageType is looked up in the adapter. For example, 3 selects
        // SearchResultFragment4, the song page, and any value outside 1 to 6, including the
        // default 0, selects AllTabFragment.
        val pagePosition = pagerAdapter.indexOfFragment(
            when (pageType) {
                1 -> SearchResultFragment2::class.java
                2 -> SearchResultFragment::class.java
                3 -> SearchResultFragment4::class.java
                4 -> SearchResultAlbumFragment::class.java
                5 -> SearchResultVideoFragment::class.java
                6 -> SearchResultTieupFragment::class.java
                else -> AllTabFragment::class.java
            }
        )
        binding.pager.apply {
            // The ViewPager keeps three pages on each side of the current one alive.
            offscreenPageLimit = 3
            adapter = pagerAdapter
            // The start page is set after the adapter is attached, so the position refers to the
            // pages just added.
            currentItem = pagePosition
        }

        binding.tabLayout.apply {
            // TabLayout builds its tabs from the pager's adapter, which is why this must come
            // after the adapter is set.
            setupWithViewPager(binding.pager)
            isHorizontalScrollBarEnabled = true
        }
        binding.viewModel = pagerViewModel
        pagerViewModel.pageSelectedEvent.observe(viewLifecycleOwner, LiveDataDispatchObserver(6, this, this))

        searchResultViewModel.tabIndexLiveData.observeEvent(viewLifecycleOwner, TabSelector(this))
        // The all-results tab's section "more" taps open the artist, playlist, song, album, video
        // and tie-up tabs.
        searchResultViewModel.moreArtistEvent.observeEvent(viewLifecycleOwner, SearchResultHandler(searchResultViewModel))
        searchResultViewModel.morePlaylistEvent.observeEvent(viewLifecycleOwner, SearchResultResetAction(searchResultViewModel))
        // Position 3 is the song page in the order added above.
        searchResultViewModel.moreMusicEvent.observeEvent(viewLifecycleOwner) { searchResultViewModel.selectTab(3) }
        searchResultViewModel.moreAlbumEvent.observeEvent(viewLifecycleOwner, SearchTabSelector(searchResultViewModel))
        searchResultViewModel.moreVideoEvent.observeEvent(viewLifecycleOwner, SearchResultTabSelector2(searchResultViewModel))
        searchResultViewModel.moreTieupEvent.observeEvent(viewLifecycleOwner, SearchResultTabHandler(searchResultViewModel))

        searchResultViewModel.loadMore.observeEvent(viewLifecycleOwner, SearchRefreshAction(this))

        searchViewModel.keyboardListener.observe(viewLifecycleOwner,ChangeDispatcher(this, 26))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is enabled and tied to the view lifecycle, so it consumes every back press
        // while the view exists. With an empty parent back stack, the press does nothing.
        activity?.onBackPressedDispatcher?.apply {
            addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Logger.debug("back from SearchResult")
                    if (parentFragmentManager.backStackEntryCount > 0) parentFragmentManager.popBackStack()
                }
            })
        }
    }

    /**
     * Like the other overrides below, this delegates straight to the SchemeNavigator default.
     */
    override fun openBrowser(fragment: Fragment, url: String) { super.openBrowser(fragment, url) }

    override fun openBrowser(activity: FragmentActivity, url: String) { super.openBrowser(activity, url) }

    override fun openWebFragment(fragment: Fragment, url: String, canBack: Boolean, vararg identifiers: String) {
        super.openWebFragment(fragment, url, canBack, *identifiers)
    }

    override fun openWebFragment(activity: FragmentActivity, url: String, canBack: Boolean, vararg identifiers: String) {
        super.openWebFragment(activity, url, canBack, *identifiers)
    }

    override fun toScheme(fragment: Fragment, activity: Activity, uri: Uri) {
        super.toScheme(fragment, activity, uri)
    }

    override fun toScheme(fragment: Fragment, uri: Uri) {
        super.toScheme(fragment, uri)
    }

    /**
     * FragmentTransitionHelper is SchemeNavigator under an import alias, so this list variant
     * calls its nested SchemeNavigation directly instead of the interface default.
     */
    override fun toScheme(fragment: Fragment, schemes: List<SchemeTransition>) {
        FragmentTransitionHelper.SchemeNavigation.navigate(fragment, schemes)
    }

    companion object {
        /**
         * The tag is the class's simple name.
         */
        val TAG: String = SearchResultFragment3::class.java.simpleName
    }

}
