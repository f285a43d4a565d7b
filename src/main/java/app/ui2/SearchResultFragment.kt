/*
 * Shows the playlist tab of search results: a swipe-refresh list whose adapter is built in
 * onCreateView and whose data and loading state arrive through LiveData observers registered in
 * onCreateView and onViewCreated. The search keyword lives in searchResultViewModel, which, like
 * playlistViewModel, is owned by the parent fragment, so any child asking that parent for the same
 * type gets the same instance. Pull-to-refresh and the footer's load-more event both read that
 * keyword and call playlistViewModel.search, the first with false and the second with true. Every
 * observer is tied to viewLifecycleOwner, so it stops when the view is destroyed, not the
 * fragment.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics2.AnalyticsLogger
import app.dialog.PlaylistOpener
import app.ui3.FragmentProvider
import app.ui3.ViewModelFactoryProducer
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.livedata.observeEvent
import app.observer.DispatchObserver
import app.observer.ObserverDispatcher
import app.observer.ScreenObserver
import app.ui.list.PlaylistAdapter
import app.viewmodel2.PlaylistDetailViewModel3
import javax.inject.Inject
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.ui.viewmodel.FooterLoadMoreViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchResultPlaylistViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel

class SearchResultFragment : HiltSearchResultFragment(), PlaylistOpener {
    /**
     * Resolved with requireParentFragment, so it outlives this fragment's view; first access
     * before the fragment has a parent throws.
     */
    val playlistViewModel by viewModels<SearchResultPlaylistViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Activity-scoped, so the player visibility seen here is the same value other screens of the
     * activity observe.
     */
    val playerViewModel by activityViewModels<MainActivityForPlayerViewModel>()

    val footerLoadMoreViewModel: FooterLoadMoreViewModel by ViewModelLazy2(
        FooterLoadMoreViewModel::class,
        { SearchResultFragment::class.java.name },
        ViewModelStoreProducer(FragmentProvider(this)),
        ViewModelFactoryProducer(this)
    )

    val searchResultViewModel by viewModels<SearchResultViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Passed to ScreenTracker in onViewCreated.
     */
    val screenName = "検索_検索結果_プレイリストタブ"

    @Inject
    lateinit var assistedFactory: PlaylistDetailViewModel3.PlaylistViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    /**
     * Only stops the refresh spinner; results and keyword are left as they are.
     */
    override fun resetSearch() {
        binding.swipeRefresh.isRefreshing = false
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The returned view comes from the superclass, and binding is used only after this call.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        playlistViewModel.loadingView.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))

        // keywordの変化に従って新しく検索
        searchResultViewModel.searchKeywordLiveData.observe(
            viewLifecycleOwner,
            DispatchObserver(7, this, this)
        )

        // そもそもプレイヤーがhiddenの状態だった場合、末尾にスペースを加える
        playerViewModel.isPlayerVisible.observe(
            viewLifecycleOwner,
            DispatchingObserver(this, 24)
        )

        // Footer spacer items are added only when the player is already hidden at this point;
        // later changes are handled by the isPlayerVisible observer.
        val items =
            if (playerViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()
        // A new adapter is made for each view, with the footer chosen just above.
        binding.resultList.adapter = PlaylistAdapter(
            viewLifecycleOwner,
            initialFooter = items
        )
        binding.swipeRefresh.apply {
            // Pull-to-refresh reloads the playlists for the current keyword; before any keyword
            // has been set, a refresh does nothing.
            setOnRefreshListener {
                // A null keyword skips the refresh, but an empty string still searches, unlike
                // load-more below, which requires a non-empty keyword.
                val keyword = searchResultViewModel.searchKeywordLiveData.value
                if (keyword != null) {
                    playlistViewModel.search(keyword, false)
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTracker(
            firebaseAnalyticsHelper,
            screenName,
            viewLifecycleOwner.lifecycle
        )
        playlistViewModel.resultPagesView.observe(
            viewLifecycleOwner,
            ChangeObserver(this, 29)
        )
        playlistViewModel.loadingTriggerView.observe(
            viewLifecycleOwner,
            ScreenObserver(this, 25)
        )
        // Loads the next page for the current non-empty keyword
        footerLoadMoreViewModel.loadMoreEventLiveData.observeEvent(
            viewLifecycleOwner
        ) {
            // Example: a keyword of "rock" calls search("rock", true); null or "" sends no
            // request.
            if (it != null) {
                searchResultViewModel.searchKeywordLiveData.value?.takeIf { word ->
                    word.isNotEmpty()
                }?.let { keyword ->
                    playlistViewModel.search(
                        keyword,
                        true
                    )
                }
            }
        }
        // Bound last, after all observers are registered.
        binding.setViewModel(searchResultViewModel)
    }

    companion object {
        val TAG: String = SearchResultFragment::class.java.simpleName
    }
}
