/*
 * Shows the video tab of search results. The search and video-result view models are shared with
 * the parent fragment, the player view model comes from the activity, and the footer load-more
 * view model is keyed by this class name. onCreateView builds the list adapter and keeps its
 * footer and playing-item marker in step with player state. onViewCreated then connects the
 * result, loading and load-more events. Both pull-to-refresh and the end of loading only stop the
 * refresh spinner.
 */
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
import app.observer.ObserverDispatcher2
import app.ui.list.VideoListAdapter
import app.ui3.FragmentProvider
import app.ui3.ViewModelFactoryProducer
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.ItemVideoViewModel
import app.webclient.NetworkChecker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.ui.viewmodel.FooterLoadMoreViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchResultVideoViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel

/**
 * 検索結果ビデオ画面表示用Fragment
 */
@AndroidEntryPoint
class SearchResultVideoFragment : HiltFragmentBaseG() {

    /**
     * Owned by the parent fragment, so every fragment under the same parent gets this same
     * instance; requireParentFragment throws when there is no parent.
     */
    val searchResultVideoViewModel: SearchResultVideoViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    @Inject
    lateinit var contentLoader: ItemVideoViewModel.Factory

    @Inject
    lateinit var connectivityHelper: NetworkChecker

    /**
     * Scoped to the activity; it supplies player visibility, the current track id and the
     * preparing state.
     */
    val mainActivityViewModel:MainActivityForPlayerViewModel by activityViewModels()

    // このFragmentのクラス名をキーとして取得する
    val footerLoadMoreViewModel: FooterLoadMoreViewModel by ViewModelLazy2(
        FooterLoadMoreViewModel::class,
        { SearchResultVideoFragment::class.java.name },
        ViewModelStoreProducer(FragmentProvider(this)),
        ViewModelFactoryProducer(this),
    )

    /**
     * Also owned by the parent; its keyword LiveData drives both the first search and load-more.
     */
    val searchResultViewModel: SearchResultViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    /**
     * Name under which ScreenTracker records this tab.
     */
    val screenName: String = "検索_検索結果_ビデオタブ"

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    /**
     * ローディング表示を解除します
     */
    override fun resetSearch() {
        // Only stops the pull-to-refresh spinner; it does not clear results or start a new search.
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * {@inheritDoc}
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // When loading turns false the spinner stops; true is ignored.
        searchResultVideoViewModel.isLoadingOutput.observe(viewLifecycleOwner) {
            if (!it) {
                resetSearch()
            }
        }
        // A keyword starts a search once (a repeat of the last one does not append its results again); load-more
        // passes true.
        searchResultViewModel.searchKeywordLiveData.observe(viewLifecycleOwner, LiveDataDispatchObserver(7, this, this))
        mainActivityViewModel.run {
            // Replaces the adapter's footers: the factory's items when the player is visible, and
            // none when the value is false or null.
            isPlayerVisible.observe(viewLifecycleOwner) {
                (binding.resultList.adapter as? VideoListAdapter)?.submitFooters(
                    if (it == true) ArrayList(FooterItemsFactory.footerItems()) else arrayListOf()
                )
            }
            // A track is marked blocked while the player is preparing, so id X with preparing true
            // sends Pair(X, true); a null id is always sent as blocked.
            currentTrackIdLiveData.observe(viewLifecycleOwner) {
                var isBlocked = true
                if (it != null) {
                    isBlocked = isPreparingLiveData.value == true
                }
                (binding.resultList.adapter as? VideoListAdapter)?.setPlayingItem(Pair(it, isBlocked))
            }
            // When preparation ends, the current track is sent again as unblocked, because the
            // track observer runs only when the track id LiveData emits.
            isPreparingLiveData.observe(viewLifecycleOwner) {
                if (!it) {
                    (binding.resultList.adapter as? VideoListAdapter)?.setPlayingItem(Pair(currentTrackIdLiveData.value, false))
                }
            }
        }
        // フッターの追加
        val footerItems = when (mainActivityViewModel.isPlayerVisible.value) {
            // Reads the current isPlayerVisible value once so the first adapter starts with the right
            // footer before the observer above delivers.
            true -> FooterItemsFactory.footerItems()
            else -> emptyList()
        }
        // A new adapter is built each time the view is created and is tied to the view's lifecycle
        // owner.
        binding.resultList.adapter = VideoListAdapter(viewLifecycleOwner, initialFooter = footerItems)
        // 画面を引っ張った時の処理
        binding.swipeRefresh.setOnRefreshListener { resetSearch() }
        return rootView
    }

    /**
     * {@inheritDoc}
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Screen tracking follows the view lifecycle, not the fragment lifecycle.
        ScreenTracker(firebaseAnalyticsHelper, screenName, viewLifecycleOwner.lifecycle)
        // 成功のイベントを取得する
        searchResultVideoViewModel.searchResultOutput.observe(viewLifecycleOwner, ObserverDispatcher2(this, 29))

        // ローディングの表示更新
        searchResultVideoViewModel.loadingOutput.observe(viewLifecycleOwner, ChangeDispatcher(this, 29))

        footerLoadMoreViewModel.loadMoreEventLiveData.observeEvent(viewLifecycleOwner) {
            it?.run {
                // Load-more searches again with the current keyword and true; a null or empty
                // keyword skips the request, since return@run leaves only the run block.
                searchResultVideoViewModel.searchVideos((searchResultViewModel.searchKeywordLiveData.value ?: return@run).takeIf { it.isNotEmpty() } ?: return@run, true)
            }
        }
        // Binds the parent's search view model to the layout.
        binding.setViewModel(searchResultViewModel)
    }
}
