/*
 * Shows the favourite music list: onCreateView inflates the data-binding layout, gives the header
 * its play-button and sort-order view models, sets up the recycler with a vertical layout and a
 * sectioned adapter, and attaches touch and pull-to-refresh listeners. Every stream is observed
 * against the view's lifecycle, so each observer is dropped with the view and added again when it
 * is rebuilt. onActivityCreated runs after onCreateView and adds the observers for the list,
 * search query, loading state and sort order.
 */
package app.ui2

import app.livedata.observeChanges
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.SectionedMusicAdapter
import app.analytics2.AnalyticsLogger
import app.databinding.FragmentFavoriteMusicBinding
import app.livedata.observeEvent
import app.listener.RefreshListener as PullToRefreshListener
import app.observer.DispatchingObserver as CommonListObserver
import app.observer.ObserverDispatcher2 as OfflineModeObserver
import app.observer.ScreenObserver
import app.ui2.SwitchObserver3 as PlayerStateObserver
import app.observer.ChangeDispatcher as UpdateChangeObserver
import app.util.autoClear
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.HeaderSortOrderViewModel
import app.viewmodel2.HeaderSortOrderViewModelFactory
import app.viewmodel2.ItemMusicViewModel2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.SortOrderDisplayType
import jp.alvono.recmusic.ui.viewmodel.FavoriteMusicViewModel
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel

@AndroidEntryPoint
class FavoriteMusicFragment : HiltFragmentWithFavoriteMusic() {

    companion object {
        @JvmField
        val TAG: String = FavoriteMusicFragment::class.java.simpleName
    }

    /**
     * Assigned in onCreateView before any other use of it there.
     */
    var binding: FragmentFavoriteMusicBinding by autoClear()

    @Inject
    lateinit var assistedFactory: HeaderSortOrderViewModel.Factory

    @Inject
    lateinit var favoriteFactory: ItemMusicViewModel2.ItemMusicViewModelFactory

    @Inject
    lateinit var analyticsHelper: AnalyticsLogger

    /**
     * Scoped to the activity, so it is the same instance that other fragments of that activity
     * see.
     */
    val mainViewModel by activityViewModels<MainActivityForPlayerViewModel>()

    val favoriteMusicViewModel by viewModels<FavoriteMusicViewModel>()

    /**
     * Scoped to the parent fragment; requireParentFragment throws if this fragment is not nested
     * in another.
     */
    val searchBarViewModel by viewModels<SearchBarViewModel>(ownerProducer = { requireParentFragment() })

    val headerPlayButtonViewModel by viewModels<HeaderPlayButtonViewModel>()

    // Keyed by the display type and stored in the parent fragment
    private val assistedViewModel: HeaderSortOrderViewModel by ViewModelLazy2(
        HeaderSortOrderViewModel::class,
        { SortOrderDisplayType.FAVORITE_MUSIC.name },
        ViewModelStoreProducer { requireParentFragment() }
    ) {
        // Builds the view model from the injected factory for the favourite-music display type,
        // the same type that names its key.
        HeaderSortOrderViewModelFactory(
            assistedFactory, SortOrderDisplayType.FAVORITE_MUSIC
        )
    }

    /**
     * The view exists by now, so viewLifecycleOwner is valid for these observers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        favoriteMusicViewModel.favoriteMusic.observe(viewLifecycleOwner, PlayerStateObserver(this, 9))
        favoriteMusicViewModel.searchQuery.observe(viewLifecycleOwner, OfflineModeObserver(this, 8))
        favoriteMusicViewModel.loading.observe(viewLifecycleOwner, CommonListObserver(this, 8))
        favoriteMusicViewModel.sortOrderLiveData.observe(viewLifecycleOwner, UpdateChangeObserver(this, 10))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container.
        val dataBinding = DataBindingUtil.inflate<FragmentFavoriteMusicBinding>(
            inflater, R.layout.fragment_favorite_music, container, false
        )
        binding = dataBinding
        // Lets LiveData expressions in the layout follow the view's lifecycle.
        dataBinding.lifecycleOwner = viewLifecycleOwner
        binding.also {
            it.setViewModel(headerPlayButtonViewModel)
            it.headerSortOrder.setItem(assistedViewModel)
            // Built on the application context, so the layout manager keeps no reference to the
            // activity.
            it.musicListRecycler.layoutManager = LinearLayoutManager(
                requireActivity().applicationContext, RecyclerView.VERTICAL, false
            )
            // The footer is chosen once here: isPlayerVisible true gives the footer items, while
            // false or not yet set gives none.
            it.musicListRecycler.adapter = SectionedMusicAdapter(
                lifecycleOwner = viewLifecycleOwner,
                initialFooter = if (mainViewModel.isPlayerVisible.value == true)
                    FooterItemsFactory.footerItems()
                else
                    emptyList())
            it.musicListRecycler.setIndexbarMarginTop(128)
            it.musicListRecycler.setOnTouchListener(SearchBarTouchListener(this, 2))
            it.swipeToRefresh.setOnRefreshListener(PullToRefreshListener(this, 5))
        }
        // Play and stop events from the header each go to their own handler, both built with this
        // fragment.
        headerPlayButtonViewModel.playEventView.observeEvent(
            viewLifecycleOwner, ActionDispatcher(this, this)
        )
        headerPlayButtonViewModel.stopEventView.observeEvent(
            viewLifecycleOwner, FavoritePlaylistPlayAction(this, this)
        )
        assistedViewModel.navigationEventsView.observeEvent(
            viewLifecycleOwner, ActivityDialogHandler(this@FavoriteMusicFragment, this)
        )
        assistedViewModel.messageEventsView.observeEvent(
            viewLifecycleOwner, FavoriteMusicClickHandler(
                this@FavoriteMusicFragment,
                assistedViewModel)
        )
        assistedViewModel.sortOrderView.observeChanges(
            viewLifecycleOwner, SortOrderHandler2(fragment = this)
        )
        searchBarViewModel.queryLiveData.observe(viewLifecycleOwner, ScreenObserver(this, 10))
        mainViewModel.isPlayerVisible.observe(viewLifecycleOwner, ChangeObserver(this, 9))
        return binding.root
    }

}
