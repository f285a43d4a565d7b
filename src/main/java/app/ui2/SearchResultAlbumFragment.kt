/*
 * Shows the album tab of search results inside a parent fragment that owns the shared album and
 * search view models, so a parent must exist. onCreateView registers the loading, keyword and
 * player-visibility observers, builds the album adapter and wires pull-to-refresh to a new search.
 * onViewCreated starts screen tracking and observes result pages, loading triggers and footer
 * load-more taps, and each of those taps requests the next page.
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
import app.observer.DispatchingObserver
import app.observer.ObserverDispatcher2
import app.ui.list.AlbumAdapter
import app.ui3.FragmentProvider
import app.ui3.ViewModelFactoryProducer
import app.dialog.PlaylistOpener
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.AlbumDetailViewModel2
import javax.inject.Inject
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.ui.viewmodel.FooterLoadMoreViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchResultAlbumViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel

class SearchResultAlbumFragment : HiltComponentFragment(), PlaylistOpener {

	@Inject
	internal lateinit var viewModelFactory: AlbumDetailViewModel2.AlbumDetailViewModelFactory

	@Inject
	lateinit var firebaseAnalyticsHelper: AnalyticsLogger

	// 親フラグメントのViewModelを取得する
	val albumViewModel: SearchResultAlbumViewModel by viewModels(
		ownerProducer = { requireParentFragment() }
	)
	// アクティビティのViewModelを取得する
	val playerViewModel: MainActivityForPlayerViewModel by activityViewModels()
	/**
	 * The footer view model is keyed by this class name, with its store from
	 * FragmentProvider(this) and its factory from ViewModelFactoryProducer(this).
	 */
	val footerViewModel: FooterLoadMoreViewModel by ViewModelLazy2(FooterLoadMoreViewModel::class,
		{ SearchResultAlbumFragment::class.java.name },
		ViewModelStoreProducer(FragmentProvider(this)),
		ViewModelFactoryProducer(this),
	)
	// 親フラグメントのViewModelを取得する
	val searchViewModel2: SearchResultViewModel by viewModels(
		ownerProducer = { requireParentFragment() }
	)

	/**
	 * Screen label passed to ScreenTracker for analytics.
	 */
	val screenName = "検索_検索結果_アルバムタブ"
	/**
	 * resetSearch only stops the pull-to-refresh spinner.
	 */
	override fun resetSearch() {
		binding.swipeRefresh.isRefreshing = false
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = super.onCreateView(inflater, container, savedInstanceState)
		albumViewModel.loadingView.observe(viewLifecycleOwner, IndexedObserver(this, 22))
		// 検索キーワード入力時のオブザーバ
		searchViewModel2.searchKeywordLiveData.observe(viewLifecycleOwner, SwitchObserver(6, this, this))
		playerViewModel.isPlayerVisible.observe(viewLifecycleOwner, ChangeObserver(this, 25))
		// UIの構築
		val footers = if (playerViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else listOf()
		// Footer items are chosen once, from player visibility at creation; when that value is
		// null or false, the list starts with no footer.
		binding.resultList.adapter = AlbumAdapter(viewLifecycleOwner, initialFooter = footers)
		// プルトゥーリロードの初期化
		binding.swipeRefresh.setOnRefreshListener {
			// A refresh repeats the search with false as the second argument, and with no keyword
			// set it does not search.
			searchViewModel2.searchKeywordLiveData.value?.let { albumViewModel.search(it, false) }
		}
		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// 分析ログの収集
		ScreenTracker(firebaseAnalyticsHelper, screenName, viewLifecycleOwner.lifecycle)
		// リストの更新用オブザーバ
		albumViewModel.resultPagesView.observe(viewLifecycleOwner, ObserverDispatcher2(this, 25))
		// ローディングの表示用オブザーバ
		albumViewModel.loadingTriggerView.observe(viewLifecycleOwner, DispatchingObserver(this, 27))
		// フッターのタップ用オブザーバー
		footerViewModel.loadMoreEventLiveData.observeEvent(viewLifecycleOwner) {
			// ページングの読み込み
			it ?: return@observeEvent
			// Load-more searches with true only when the keyword is non-empty, so a null or empty
			// keyword ignores the tap.
			searchViewModel2.searchKeywordLiveData.value?.also {
				if (it.isNotEmpty()) albumViewModel.search(it, true)
			}
		}
	}
}
