/*
 * Artist tab of the search results. It shares the search and artist view models with the parent
 * fragment, and the player view model with the activity. onCreateView watches loading, keyword and
 * player visibility, adds footer items to the artist list when the player is visible, and lets
 * pull-to-refresh rerun the search. onViewCreated starts screen tracking and observes result pages
 * and loading triggers. It also turns footer load-more events into paged searches for the current
 * keyword.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.common.EventFactory
import app.observer.DispatchingObserver
import app.observer.ObserverDispatcher2
import app.observer.ScreenObserver
import app.ui.list.ArtistListAdapter
import app.ui3.FragmentProvider
import app.ui3.ViewModelFactoryProducer
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.ArtistDetailViewModel
import javax.inject.Inject
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.ui.viewmodel.FooterLoadMoreViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchResultArtistViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel

/**
 * 検索結果：アーティストタブを表すフラグメントのクラス
 */
class SearchResultFragment2 : HiltDialogHostBase() {

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger
    @Inject
    lateinit var listAssistedFactory: ArtistDetailViewModel.Factory

    /**
     * Only stops the pull-to-refresh spinner; no search state is cleared.
     */
    override fun resetSearch() {
        binding.swipeRefresh.isRefreshing = false
    }

    /** 本フラグメント間で共有のViewModel。主に検索結果を扱う。 */
    val artistViewModel: SearchResultArtistViewModel by viewModels({ requireParentFragment() })

    /** 下部項目の表示状態を共有するviewModel  */
    private val playerViewModel: MainActivityForPlayerViewModel by activityViewModels()
    /**
     * Keyed by this class's name instead of a default key. The store comes from the fragment
     * provider and the factory from this fragment.
     */
    val footerViewModel: FooterLoadMoreViewModel by ViewModelLazy2(
        FooterLoadMoreViewModel::class,
        { SearchResultFragment2::class.java.name },
        ViewModelStoreProducer(FragmentProvider(this)),
        ViewModelFactoryProducer(this)
    )

    /** 親フラグメントと共有する viewModel。 */
    val searchViewModel3: SearchResultViewModel by viewModels({ requireParentFragment() })

    /** スクリーントラッキング */
    val screenName = "検索_検索結果_アーティストタブ"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class creates the view, which is returned unchanged after the observers and
        // adapter below are set up.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        artistViewModel.loadingView.observe(viewLifecycleOwner, ObserverDispatcher2(this, 27))
        searchViewModel3.searchKeywordLiveData.observe(viewLifecycleOwner, SwitchObserver(7, this, this))
        playerViewModel.isPlayerVisible.observe(viewLifecycleOwner, DispatchingObserver(this, 29))
        // The footer is decided once from the current visibility; a null or false value gives an
        // empty footer.
        val items = if (playerViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()
        val recyclerView = binding.resultList
        recyclerView.adapter = ArtistListAdapter(viewLifecycleOwner, initialFooter = items)
        // Pulling searches the current keyword again.
        binding.swipeRefresh.setOnRefreshListener {
            // A null keyword skips the search. The flag is false here, unlike the true passed for
            // load-more.
            searchViewModel3.searchKeywordLiveData.value?.let { artistViewModel.search(it, false) }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracking follows the view lifecycle under the artist-tab screen name.
        ScreenTracker(firebaseAnalyticsHelper, screenName, viewLifecycleOwner.lifecycle)
        artistViewModel.resultPagesView.observe(viewLifecycleOwner, ChangeObserver(this, 27))
        artistViewModel.loadingTriggerView.observe(viewLifecycleOwner, ScreenObserver(this, 24))
        val loadMoreSource = footerViewModel.loadMoreEventLiveData
        // A null event is ignored.
        EventFactory.observeEvent(loadMoreSource, viewLifecycleOwner, { event ->
            event?.let {
                // Null or empty keywords are dropped by takeIf, so for example "" never triggers a
                // load.
                val keyword = searchViewModel3.searchKeywordLiveData.value
                        .takeIf { it != null && it.isNotEmpty() }
                if (keyword != null) {
                    artistViewModel.search(keyword, true)
                }
            }
        })

        binding.setViewModel(searchViewModel3)
    }
}
