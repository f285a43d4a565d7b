package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.livedata.observeEvent
import app.observer.ChangeDispatcher
import app.observer.ScreenObserver
import app.ui.list.SectionedMusicAdapter
import app.ui3.FragmentProvider
import app.ui3.ViewModelFactoryProducer
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.CloudMusicViewModel
import javax.inject.Inject
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.ui.viewmodel.FooterLoadMoreViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchResultTieupViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel

/**
 * The "TV・CM・映画" tab of the search results: songs used in programmes, commercials and films
 * for the keyword of the parent search screen, a page at a time.
 */
class SearchResultTieupFragment : HiltSearchResultTieupFragment() {

    @Inject
    lateinit var tieupItemAssistedFactory: CloudMusicViewModel.CloudMusicViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    /** Shared with the parent search screen, which keeps the tie-up results across tab changes. */
    val tieupViewModel: SearchResultTieupViewModel by viewModels({ requireParentFragment() })

    /** The parent's search state: the keyword this tab searches for. */
    val searchViewModel: SearchResultViewModel by viewModels({ requireParentFragment() })

    val mainViewModel: MainActivityForPlayerViewModel by activityViewModels()

    /** Keyed by this class name, so the load-more footer of this tab is its own. */
    val footerLoadMoreViewModel: FooterLoadMoreViewModel by ViewModelLazy2(
        FooterLoadMoreViewModel::class,
        { SearchResultTieupFragment::class.java.name },
        ViewModelStoreProducer(FragmentProvider(this)),
        ViewModelFactoryProducer(this),
    )

    val screenName = "検索_検索結果_タイアップ（TV・CM・映画）タブ"

    /** Stops the pull-to-refresh indicator. */
    override fun resetSearch() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        tieupViewModel.loadingView.observe(viewLifecycleOwner, ChangeDispatcher(this, 28))
        tieupViewModel.loadingTriggerView.observe(viewLifecycleOwner, ScreenObserver(this, 26))
        searchViewModel.searchKeywordLiveData.observe(viewLifecycleOwner, SwitchObserver(8, this, this))
        // The mini-player margin is read once here for the first footer.
        val footers = if (mainViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()
        binding.resultList.adapter = SectionedMusicAdapter(viewLifecycleOwner, initialFooter = footers)
        // Pulling reloads the first page of the current keyword.
        binding.swipeRefresh.setOnRefreshListener {
            val keyword = searchViewModel.searchKeywordLiveData.value
            if (keyword.isNullOrEmpty()) resetSearch() else tieupViewModel.search(keyword, false)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker(firebaseAnalyticsHelper, screenName, viewLifecycleOwner.lifecycle)
        tieupViewModel.resultPagesView.observe(viewLifecycleOwner, TabChangeObserver(0, this))
        footerLoadMoreViewModel.loadMoreEventLiveData.observeEvent(viewLifecycleOwner) {
            // The next page is asked for only with a non-empty keyword.
            searchViewModel.searchKeywordLiveData.value?.takeIf { it.isNotEmpty() }?.let {
                tieupViewModel.search(it, true)
            }
        }
        binding.setViewModel(searchViewModel)
    }
}
