/*
 * Shows the favorite-artist list: it inflates the layout, sets up a vertical RecyclerView with an
 * ArtistListAdapter and swipe-to-refresh, and connects LiveData from four view models to observer
 * objects that are given this fragment. Search and sort state live in view models held by the
 * parent fragment, and player visibility lives in one held by the activity. Observers that touch
 * the view are added in onCreateView, and data observers are added in onActivityCreated, which
 * runs after it.
 */
package app.ui2

import app.listener.RefreshListener
import app.livedata.observeChanges
import app.ui.list.ArtistListAdapter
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
import app.databinding.ArtistListBinding2
import app.livedata.observeEvent
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.SortOrderDisplayType
import jp.alvono.recmusic.ui.viewmodel.FavoriteArtistViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel
import app.databinding.SearchResultBinding3
import app.observer.ObserverDispatcher2
import app.observer.ScreenObserver
import app.ui2.SwitchObserver3 as PlayerStateObserver
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.util.autoClear as autoCleared
import app.viewmodel2.ArtistDetailViewModel
import app.viewmodel2.HeaderSortOrderViewModel
import app.viewmodel2.HeaderSortOrderViewModelFactory

@AndroidEntryPoint
class FavoriteArtistFragment : HiltFragmentWithOwner() {

    /**
     * Readable anywhere but set only here, in onCreateView, so every read must come after that.
     */
    var binding: ArtistListBinding2 by autoCleared()
        private set

    val artistViewModel: FavoriteArtistViewModel by viewModels()

    /**
     * Owned by the parent fragment, so every child that scopes SearchBarViewModel the same way
     * shares one instance and one query.
     */
    val searchBarViewModel: SearchBarViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    // Stored in the parent fragment and keyed by the display type
    val sortViewModel: HeaderSortOrderViewModel by ViewModelLazy2(
        HeaderSortOrderViewModel::class,
        { SortOrderDisplayType.FAVORITE_ARTIST.name },
        ViewModelStoreProducer { requireParentFragment() },
        { HeaderSortOrderViewModelFactory(assistedFactory, SortOrderDisplayType.FAVORITE_ARTIST) }
    )

    private val mainViewModel: MainActivityForPlayerViewModel by activityViewModels()

    @Inject lateinit var artistDetailFactory: ArtistDetailViewModel.Factory
    @Inject lateinit var assistedFactory: HeaderSortOrderViewModel.Factory
    @Inject lateinit var analyticsLogger: AnalyticsLogger

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorite_artist, container, false)
        // Ties the layout's LiveData expressions to the view lifecycle, so they stop updating when
        // the view is destroyed even if the fragment remains.
        binding.lifecycleOwner = viewLifecycleOwner
        with(binding) {
            binding.counter.setItem(sortViewModel)
            indexList.layoutManager = LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            // Starts with no artists, and the footer is picked once from the current value: footer
            // items for true, none for false or when no value has been set yet.
            indexList.adapter = ArtistListAdapter(
                    viewLifecycleOwner,
                    emptyList(),
                    if (mainViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()
                )
            this@FavoriteArtistFragment.binding.indexList.setIndexbarMarginTop(52)
            indexList.setOnTouchListener(SearchBarTouchListener5(this@FavoriteArtistFragment))
            swipeRefresh.setOnRefreshListener(RefreshListener(this@FavoriteArtistFragment, 8))
        }
        // Null queries are dropped; postValue hands the new query to the main thread later rather
        // than setting it inside this callback.
        searchBarViewModel.queryLiveData.observe(viewLifecycleOwner) { query -> if (query != null) artistViewModel.searchQuery.postValue(query) }
        sortViewModel.apply {
            messageEventsView.observeEvent(viewLifecycleOwner, FavoriteArtistDialogOpener(this@FavoriteArtistFragment))
            sortOrderView.observeChanges(viewLifecycleOwner, SortOrderChangeHandler(this@FavoriteArtistFragment))
        }
        // Bound to viewLifecycleOwner, so the observer is removed with the view and a recreated
        // view does not stack duplicate observers.
        mainViewModel.isPlayerVisible.observe(viewLifecycleOwner, DispatchingObserver(this, 8))
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(artistViewModel) {
            artistList.observe(viewLifecycleOwner, ChangeObserver(this@FavoriteArtistFragment, 8))
            searchQuery.observe(viewLifecycleOwner, ScreenObserver(this@FavoriteArtistFragment, 9))
            loading.observe(viewLifecycleOwner, PlayerStateObserver(this@FavoriteArtistFragment, 8))
            currentSortOrder.observe(viewLifecycleOwner, ObserverDispatcher2(this@FavoriteArtistFragment, 7))
        }
    }
}
