/*
 * Shows the music results of a search inside a parent fragment. It shares the search view models
 * through the parent's ViewModelStore and the player view model through the activity's.
 * onCreateView wires observers to the view lifecycle, builds the list adapter with footers that
 * follow player visibility, and sets up pull-to-refresh. onViewCreated adds screen tracking,
 * result and load-more observers, and binds the view model. Refresh and load-more both search
 * again with the keyword held by SearchResultViewModel, passing false and true respectively.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.ui.list.MusicListAdapter
import app.ui.list.SectionedMusicAdapter
import app.analytics2.AnalyticsLogger
import app.observer.ObserverDispatcher
import app.observer.ObserverDispatcher2
import app.observer.ChangeDispatcher as ObserverDispatcher3
import app.common.EventFactory
import app.ui3.FragmentProvider
import app.ui3.ViewModelFactoryProducer
import app.ui3.ViewModelStoreProducer
import app.ui3.ViewModelLazy2
import app.viewmodel2.ItemMusicViewModel2
import javax.inject.Inject
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.ui.viewmodel.FooterLoadMoreViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchResultMusicViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel

class SearchResultFragment4 : HiltSearchResultFragment4() {

    @Inject
    lateinit var musicItemAssistedFactory: ItemMusicViewModel2.ItemMusicViewModelFactory
    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    /**
     * Taken from the parent fragment's store with the default factory (factoryProducer null), so
     * any fragment asking that store for this class gets the same instance; requireParentFragment
     * throws if this is read while the fragment has no parent.
     */
    val searchMusicViewModelLazy = createViewModelLazy(
        SearchResultMusicViewModel::class,
        { this.requireParentFragment().viewModelStore },
        factoryProducer = null
    )

    /**
     * Activity-scoped, so player visibility is the same value every screen in the activity sees.
     */
    val mainViewModelLazy = createViewModelLazy(
        MainActivityForPlayerViewModel::class,
        { this.requireActivity().viewModelStore },
        factoryProducer = { this.requireActivity().defaultViewModelProviderFactory }
    )

    // Keyed by this fragment's class name
    val footerLoadMoreViewModelLazy = ViewModelLazy2(
        FooterLoadMoreViewModel::class,
        { SearchResultFragment4::class.java.name },
        ViewModelStoreProducer(FragmentProvider(this)),
        ViewModelFactoryProducer(this)
    )

    val searchResultViewModelLazy = createViewModelLazy(
        SearchResultViewModel::class,
        { this.requireParentFragment().viewModelStore },
        factoryProducer = null
    )

    val screenName = "検索_検索結果_楽曲タブ"

    val searchResultViewModel: SearchResultViewModel
        get() = searchResultViewModelLazy.value

    val searchResultMusicViewModel: SearchResultMusicViewModel
        get() = searchMusicViewModelLazy.value

    /**
     * Only stops the refresh spinner; the shown results are left as they are.
     */
    override fun resetSearch() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is used only after the superclass has built the view.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        val musicVm = searchResultMusicViewModel
        musicVm.loadingView.observe(
            this.viewLifecycleOwner,
            SwitchObserver3(this, 26)
        )

        val searchVm = searchResultViewModel
        searchVm.isLoading.observe(
            this.viewLifecycleOwner,
            ObserverDispatcher2(this, 28)
        )
        searchVm.searchKeywordLiveData.observe(
            this.viewLifecycleOwner,
            MultiObserver(4, this, this)
        )

        val mainVm = mainViewModelLazy.value
        // Re-submits footers on every visibility change: true gives a fresh list of footer items,
        // while false or null gives an empty list.
        mainVm.isPlayerVisible.observe(this.viewLifecycleOwner) {
            (binding.resultList.adapter as? MusicListAdapter)?.submitFooters(
                if (it == true) ArrayList(FooterItemsFactory.footerItems()) else arrayListOf()
            )
        }

        // Reads the current value once so the first layout already has the right footers; a null
        // value counts as hidden.
        val items = if (mainViewModelLazy.value.isPlayerVisible.value == true) {
            FooterItemsFactory.footerItems()
        } else {
            emptyList()
        }

        // A new adapter is set each time the view is created, so a rebuilt view starts from an
        // empty list.
        binding.resultList.adapter = SectionedMusicAdapter(
            this.viewLifecycleOwner,
            initialFooter = items
        )

        // Pulling searches the current keyword again.
        binding.swipeRefresh.setOnRefreshListener {
            val keyword = searchResultViewModel.searchKeywordLiveData.value
            // A null keyword skips the search, but an empty string is still searched, unlike
            // load-more below.
            if (keyword != null) searchResultMusicViewModel.search(keyword, false)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val logger = firebaseAnalyticsHelper
        val name = screenName
        val lifecycle = viewLifecycleOwner.lifecycle
        // Created with the view lifecycle and not stored here.
        ScreenTracker(logger, name, lifecycle)

        searchResultMusicViewModel.resultPagesView.observe(
            viewLifecycleOwner,
            ObserverDispatcher3(this, 27)
        )
        searchResultMusicViewModel.loadingTriggerView.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this, 27)
        )

        val loadMore = footerLoadMoreViewModelLazy.value as FooterLoadMoreViewModel
        val eventSrc = loadMore.loadMoreEventLiveData
        val owner = viewLifecycleOwner
        // Load-more searches only when the keyword is non-null and non-empty; for example, a
        // keyword of "" does nothing here, while pulling to refresh would search it.
        EventFactory.observeEvent(eventSrc, owner) { event ->
            if (event != null) {
                searchResultViewModel.searchKeywordLiveData.value
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { searchResultMusicViewModel.search(it, true) }
            }
        }

        // Bound after the observers are registered.
        binding.setViewModel(searchResultViewModel)
    }
}
