/*
 * Shows the user's favourite albums in a vertical list and wires several view models to the
 * screen. onCreateView inflates the binding, sets up the toolbar, the list, the touch handler and
 * pull-to-refresh, then observes the search query, sort-order messages and player visibility.
 * onActivityCreated, which runs after it, observes the album list, filter query, loading flag and
 * sort state of favoriteAlbumViewModel. Every observer is tied to viewLifecycleOwner, so it
 * detaches when the view is destroyed and is not added twice when the view is rebuilt. The header
 * sort-order view model lives in the parent fragment's store, keyed by the FAVORITE_ALBUM name.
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
import app.analytics2.AnalyticsLogger
import app.livedata.observeEvent
import app.listener.RefreshListener
import app.observer.ChangeDispatcher
import app.observer.DispatchingObserver
import app.observer.ObserverDispatcher2
import app.observer.ScreenObserver
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.util.autoClear
import app.viewmodel2.AlbumDetailViewModel2
import app.viewmodel2.HeaderSortOrderViewModel
import app.viewmodel2.HeaderSortOrderViewModelFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.R
import app.databinding.FragmentFavoriteAlbumBinding
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.SortOrderDisplayType
import app.ui.list.AlbumAdapter
import jp.alvono.recmusic.ui.viewmodel.FavoriteAlbumViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel

@AndroidEntryPoint
class FavoriteAlbumFragment : HiltFragment2() {

    companion object {
        /**
         * Built from the simple class name, so renaming the class changes the tag.
         */
        val TAG: String = FavoriteAlbumFragment::class.java.simpleName
    }

    // Main Activity ViewModel
    val mainViewModel: MainActivityForPlayerViewModel by activityViewModels()

    val favoriteAlbumViewModel: FavoriteAlbumViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so the first access throws if this fragment has no parent.
     */
    val searchBarViewModel: SearchBarViewModel by viewModels({ requireParentFragment() })
    @Inject
    lateinit var assistedFactory: HeaderSortOrderViewModel.Factory
    // 親フラグメントのストアに、表示種別名をキーとして保持する
    val albumListViewModel: HeaderSortOrderViewModel by ViewModelLazy2(
        HeaderSortOrderViewModel::class,
        { SortOrderDisplayType.FAVORITE_ALBUM.name },
        ViewModelStoreProducer { requireParentFragment() },
        {
            // The factory runs only when the parent's store has no instance under that key yet,
            // and it needs assistedFactory to be injected before albumListViewModel is first read.
            HeaderSortOrderViewModelFactory(
                assistedFactory,
                SortOrderDisplayType.FAVORITE_ALBUM
            )
        }
    )

    @Inject
    lateinit var albumViewModelFactory: AlbumDetailViewModel2.AlbumDetailViewModelFactory

    var binding: FragmentFavoriteAlbumBinding by autoClear()

    /**
     * The list argument is always empty, and enabled is passed before source, which is the order
     * launch takes them in.
     */
    fun navigateToAlbumDetail(fragment: Fragment, album: ItemAlbum.Cloud, source: String, enabled: Boolean) {
        AlbumDetailFragment.launch(fragment, album, listOf(), enabled, source)
    }

    /**
     * Runs after onCreateView, so viewLifecycleOwner already exists when these observers are
     * registered.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        favoriteAlbumViewModel.albumList.observe(
            viewLifecycleOwner,
            SwitchObserver3(this, 7)
        )

        favoriteAlbumViewModel.filterQuery.observe(
            viewLifecycleOwner,
            ObserverDispatcher2(this, 6)
        )

        favoriteAlbumViewModel.isLoading.observe(
            viewLifecycleOwner,
            DispatchingObserver(this, 7)
        )

        favoriteAlbumViewModel.sortOrderState.observe(
            viewLifecycleOwner,
            ChangeDispatcher(
                this,
                9
            )
        )
    }

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate<FragmentFavoriteAlbumBinding>(
            inflater,
            R.layout.fragment_favorite_album,
            container,
            false
        ).apply {
            // Without a lifecycle owner, binding expressions that read LiveData would not update.
            lifecycleOwner = viewLifecycleOwner
        }
        binding.apply {
            toolbar.setItem(albumListViewModel)

            recyclerView.run {
                layoutManager = LinearLayoutManager(
                     requireActivity().applicationContext,
                    RecyclerView.VERTICAL,
                    false
                )

                // The footer is chosen from a single read of isPlayerVisible: true gives the
                // footer items, while false or a null value gives an empty list. Later changes
                // reach the observer registered at the end of this method.
                adapter = AlbumAdapter(
                    viewLifecycleOwner,
                    initialFooter = when (mainViewModel.isPlayerVisible.value) {
                        true -> FooterItemsFactory.footerItems()
                        else -> listOf()
                    }
                )
            }

            recyclerView.setIndexbarMarginTop(52)
            recyclerView.setOnTouchListener(SearchBarTouchListener(this@FavoriteAlbumFragment, 1))

            refreshLayout.setOnRefreshListener(RefreshListener(this@FavoriteAlbumFragment, 4))
        }
        // These observers are registered only after binding is assigned, so they can reach the
        // views.
        searchBarViewModel.queryLiveData.observe(
            viewLifecycleOwner,
            ScreenObserver(this, 8)
        )
        albumListViewModel.messageEventsView
            .observeEvent(viewLifecycleOwner, FavoriteAlbumAction2(this))
        albumListViewModel.sortOrderView
            .observeChanges(viewLifecycleOwner, SortOrderObserver(this))

        mainViewModel.isPlayerVisible.observe(
            viewLifecycleOwner,
            ChangeObserver(this, 7)
        )
        // The returned root is the view that viewLifecycleOwner belongs to.
        return binding.root
    }
}
