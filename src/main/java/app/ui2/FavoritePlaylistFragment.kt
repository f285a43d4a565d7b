/*
 * Shows the favorite-playlist list: a vertical RecyclerView with a PlaylistAdapter, a refresh
 * layout and a sort header counter. Search and sort view models are held by the parent fragment
 * and player visibility by the activity, so all three outlive this fragment's view. Search queries
 * reach the fragment through a DispatchingObserver, and the playlist view model's LiveData is
 * observed in onActivityCreated, after onCreateView has built the view.
 */
package app.ui2

import app.livedata.observeChanges
import app.ui.list.PlaylistAdapter
import app.analytics2.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PlaylistBindingImpl
import app.livedata.observeEvent
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.SortOrderDisplayType
import jp.alvono.recmusic.ui.viewmodel.FavoritePlaylistViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel
import app.dialog.PlaylistOpener
import app.observer.ChangeDispatcher
import app.viewmodel2.PlaylistDetailViewModel3
import app.observer.ObserverDispatcher
import app.observer.ObserverDispatcher2
import app.ui2.SwitchObserver3 as PlayerStateObserver
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.listener.RefreshListener
import app.util.autoClear as autoCleared
import app.viewmodel2.HeaderSortOrderViewModel
import app.viewmodel2.HeaderSortOrderViewModelFactory
import app.viewmodel2.PlaylistDetailViewModel

@AndroidEntryPoint
class FavoritePlaylistFragment : BaseHiltFragmentA(), PlaylistOpener {

    /**
     * Only this class can assign it; onCreateView does so after the lifecycle owner is set on the
     * new binding.
     */
    var binding: PlaylistBindingImpl by autoCleared()
        private set

    val playlistViewModel: FavoritePlaylistViewModel by viewModels()
    val mainViewModel: MainActivityForPlayerViewModel by activityViewModels()
    /**
     * The parent fragment owns this instance, so every child scoped the same way sees the same
     * query.
     */
    val searchBarViewModel: SearchBarViewModel by viewModels(ownerProducer = { requireParentFragment() })

    // Stored in the parent fragment and keyed by the display type
    val sortViewModel: HeaderSortOrderViewModel by ViewModelLazy2(
        HeaderSortOrderViewModel::class,
        { SortOrderDisplayType.FAVORITE_PLAYLIST.name },
        ViewModelStoreProducer { requireParentFragment() },
        { HeaderSortOrderViewModelFactory(assistedFactory, SortOrderDisplayType.FAVORITE_PLAYLIST) }
    )

    @Inject lateinit var playlistDetailFactory: PlaylistDetailViewModel3.PlaylistViewModelFactory
    @Inject lateinit var assistedFactory: HeaderSortOrderViewModel.Factory
    @Inject lateinit var analyticsLogger: AnalyticsLogger

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Kept in a typed local so the lifecycle owner is set before the property is assigned.
        val dataBinding: PlaylistBindingImpl =
            DataBindingUtil.inflate(inflater, R.layout.fragment_favorite_playlist, container, false)
        dataBinding.lifecycleOwner = viewLifecycleOwner
        binding = dataBinding
        binding.counterText.setItem(sortViewModel)
        with(binding.resultList) {
            layoutManager = LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            // Only the footer is given: it holds the footer items if isPlayerVisible currently
            // holds true, and is empty for false or when no value has been set yet.
            adapter = PlaylistAdapter(viewLifecycleOwner, initialFooter = if (mainViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList())
        }
        this@FavoritePlaylistFragment.binding.resultList.setIndexbarMarginTop(52)
        binding.resultList.setOnTouchListener(SearchBarTouchListener(this, 3))
        binding.refreshLayout.setOnRefreshListener(RefreshListener(
                this, 10))
        // Registered against the view lifecycle, so each new view gets a fresh observer and the
        // old one goes away with its view.
        mainViewModel.isPlayerVisible.observe(viewLifecycleOwner, DispatchingObserver(this, 960))
        searchBarViewModel.queryLiveData.observe(viewLifecycleOwner, DispatchingObserver(this, 9))
        sortViewModel.apply {
            messageEventsView.observeEvent(viewLifecycleOwner, FavoritePlaylistDialogHandler(this@FavoritePlaylistFragment))
            sortOrderView.observeChanges(viewLifecycleOwner, SortOrderHandler(this@FavoritePlaylistFragment))
        }
        return binding.root
    }

    /**
     * viewLifecycleOwner is valid here because onCreateView has returned a view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(playlistViewModel) {
            favoritePlaylists.observe(viewLifecycleOwner, PlayerStateObserver(this@FavoritePlaylistFragment, 10))
            searchQuery.observe(viewLifecycleOwner, ObserverDispatcher2(this@FavoritePlaylistFragment, 9))
            loading.observe(viewLifecycleOwner, ObserverDispatcher(this@FavoritePlaylistFragment, 9))
            sortOrderLiveData.observe(viewLifecycleOwner, ChangeDispatcher(this@FavoritePlaylistFragment, 11))
        }
    }

    companion object {
        /**
         * JvmField exposes TAG as a plain static field for Java callers; its value is the class's
         * simple name.
         */
        @JvmField
        val TAG: String = FavoritePlaylistFragment::class.java.simpleName
    }
}
