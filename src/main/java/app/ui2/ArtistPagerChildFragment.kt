/*
 * Lists offline artist names in an index-bar list. Its view models come in three scopes: search,
 * pager and artist models from the parent, an item model for this fragment, and the player model
 * from the activity. onCreateView sets up the list and its footer, forwards search queries into
 * the artist model, and wires player visibility and artist taps. onActivityCreated then wires the
 * filtered names and the empty message.
 */
package app.ui2

import app.livedata.observeEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ArtistListBinding
import app.observer.ScreenObserver
import app.ui.list.ArtistListAdapter
import app.util.autoClear
import app.viewmodel2.OfflineArtistViewModel
import app.viewmodel2.OfflinePagerChildArtistListViewModelFactory
import app.viewmodel2.OfflinePagerViewModel
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.ItemOfflineArtistViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel

/**
 * Artist tab of the offline library: the names of the artists with saved songs, videos or albums,
 * filtered by the parent's search bar; a tap opens the offline artist detail.
 */
class ArtistPagerChildFragment : BaseHiltFragmentI() {

    @Inject
    lateinit var assistedFactory: OfflineArtistViewModel.Factory

    var binding: ArtistListBinding by autoClear()

    /**
     * Shared with the parent, so queries typed in the parent's search bar reach this tab.
     */
    val searchBarViewModel: SearchBarViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Parent-scoped, so every tab that resolves it this way shares one pager model.
     */
    val offlinePagerViewModel: OfflinePagerViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Stored in the parent, so the factory runs only when the parent has no such model yet. After
     * that every caller gets the existing instance, whatever offlinePagerViewModel it was built
     * with.
     */
    val artistViewModel: OfflineArtistViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { OfflinePagerChildArtistListViewModelFactory(assistedFactory, offlinePagerViewModel) }
    )

    /**
     * Scoped to this fragment alone, unlike the parent-scoped models above.
     */
    val itemOfflineArtistViewModel: ItemOfflineArtistViewModel by viewModels()

    val mainViewModel: MainActivityForPlayerViewModel by activityViewModels()

    /**
     * Runs after onCreateView, so the binding and adapter already exist when the names and empty
     * message first arrive.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        artistViewModel.filteredNames.observe(viewLifecycleOwner, ScreenObserver(this, 16))
        artistViewModel.emptyMessageView.observe(viewLifecycleOwner, SwitchObserver3(this, 17))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pager_child_artist, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.indexList.layoutManager = LinearLayoutManager(requireActivity().applicationContext)
        // The footer is chosen once, when the adapter is created; null counts as not visible.
        // Later visibility changes come through the isPlayerVisible observer below.
        binding.indexList.adapter = ArtistListAdapter(
            viewLifecycleOwner,
            initialFooter = if (mainViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()
        )
        // Pull-to-refresh is turned off for this list.
        binding.refreshLayout.isEnabled = false
        binding.indexList.setIndexbarMarginTop(52)
        binding.indexList.setIndexBarVisibilityWithPadding(true)

        // Copies each query from the shared search bar into the artist model's searchQuery.
        searchBarViewModel.queryLiveData.observe(viewLifecycleOwner) { query ->
            artistViewModel.searchQuery.value = query
        }
        mainViewModel.isPlayerVisible.observe(viewLifecycleOwner, DispatchingObserver(this, 16))
        // Artist taps go through observeEvent, so each tap is handled at most once.
        itemOfflineArtistViewModel.artistEvent.observeEvent(viewLifecycleOwner, HandleStringAction(this))
        return binding.root
    }
}
