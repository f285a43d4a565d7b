/*
 * Shows saved albums as a list. The album list model is scoped to the parent and built from the
 * injected factory, the parent's offline pager model and the artist name; its filteredAlbums reach
 * the list through ScreenObserver case 15. The parent's search query, the pager's events and its
 * songs list each feed observers. Row events come from this fragment's own offline album model:
 * save, select, and the context menu. Create it through newInstance so the tag and artist
 * arguments exist.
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
import app.databinding.AlbumListBinding
import app.observer.ObserverDispatcher2
import app.observer.ScreenObserver
import app.ui.list.AlbumAdapter
import app.util.autoClear
import app.viewmodel2.OfflinePagerChildAlbumListViewModel
import app.viewmodel2.OfflinePagerChildAlbumListViewModelFactory
import app.viewmodel2.OfflinePagerViewModel
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.ItemOfflineAlbumViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel

/**
 * Album tab of the offline library and of the offline artist detail: lists the saved albums,
 * optionally only those of one artist, filtered by the parent's search bar.
 */
class ChildAlbumFragment : BaseHiltFragmentB() {

    /**
     * Must be injected before pagerViewModel is first read, which happens in onActivityCreated.
     */
    @Inject
    lateinit var assistedFactory: OfflinePagerChildAlbumListViewModel.OfflinePagerChildAlbumListProvider

    var binding: AlbumListBinding by autoClear()

    /**
     * Scoped to the parent, so this tab reads the same search bar model as the parent.
     */
    val searchBarViewModel: SearchBarViewModel by viewModels(ownerProducer = { requireParentFragment() })

    val offlinePagerViewModel: OfflinePagerViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Keyed by class under the parent, so tabs under one parent share one instance, and the first
     * to create it fixes the artist; a null artist is passed as "".
     */
    val pagerViewModel: OfflinePagerChildAlbumListViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = {
            OfflinePagerChildAlbumListViewModelFactory(assistedFactory, offlinePagerViewModel, artistName ?: "")
        }
    )

    /**
     * Scoped to this fragment, so each tab's row events stay separate.
     */
    val itemOfflineAlbumViewModel: ItemOfflineAlbumViewModel by viewModels()

    val mainActivityViewModel: MainActivityForPlayerViewModel by activityViewModels()

    /**
     * Never null: a missing argument, or an empty one, gives "".
     */
    val fromTag: String by lazy {
        val tag = arguments?.getString(ARG_FROM_TAG)
        if (tag == null || tag.isEmpty()) "" else tag
    }

    /**
     * The artist whose albums are listed; null lists every saved album.
     */
    val artistName: String? by lazy { arguments?.getString(ARG_ARTIST_NAME) }

    /**
     * Observers use viewLifecycleOwner, which exists here because onCreateView has already run.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        pagerViewModel.filteredAlbums.observe(viewLifecycleOwner, ScreenObserver(this, 15))
        // A granted storage permission reloads the local albums.
        offlinePagerViewModel.events.observe(viewLifecycleOwner, SwitchObserver3(this, 16))
        // The downloaded albums come from the songs list: each new songs list (loaded, or a download
        // finished) lists them again.
        offlinePagerViewModel.musicItems.observe(viewLifecycleOwner, SwitchObserver3(this, 16))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pager_child_album, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.list.layoutManager = LinearLayoutManager(requireActivity().applicationContext)
        // The footer is added only when isPlayerVisible holds true; null or false starts with no
        // footer.
        binding.list.adapter = AlbumAdapter(
            viewLifecycleOwner,
            initialFooter = if (mainActivityViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()
        )
        binding.list.setOnTouchListener(SearchBarTouchListener2(this, 0))
        // Disabled, so a pull on the list starts no refresh.
        binding.swipeRefresh.isEnabled = false
        binding.list.setIndexbarMarginTop(52)
        binding.list.setIndexBarVisibilityWithPadding(true)

        // Both observers receive each query change, and the current query again whenever the view
        // starts.
        searchBarViewModel.queryLiveData.observe(viewLifecycleOwner, ObserverDispatcher2(this, 16))
        searchBarViewModel.queryLiveData.observe(viewLifecycleOwner, ChangeObserver(this, 17))

        // Inside run, this is the item view model, so the fragment is reached through the labeled
        // this.
        itemOfflineAlbumViewModel.run {
            albumEvent.observeEvent(viewLifecycleOwner, AlbumOfflineSaveAction(this@ChildAlbumFragment, this@ChildAlbumFragment))
            albumSelectEvent.observeEvent(viewLifecycleOwner, AlbumActionObserver(this@ChildAlbumFragment))
            // The row's menu button: the album's context menu.
            albumRemoveEvent.observeEvent(viewLifecycleOwner) { event ->
                event?.contentIfNotHandled?.let { album ->
                    ContextMenuDialogFragment.showAlbum(this@ChildAlbumFragment, album, "ライブラリ_オフライン_アルバム", artistName != null)
                }
            }
        }
        return binding.root
    }

    companion object {
        val TAG: String = ChildAlbumFragment::class.java.simpleName

        private const val ARG_FROM_TAG = "from_tag"
        private const val ARG_ARTIST_NAME = "artist_name"

        /**
         * A null artistName is stored as null, so artistName reads null and every saved album is
         * listed.
         */
        fun newInstance(from: String, artistName: String?): ChildAlbumFragment =
            ChildAlbumFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_FROM_TAG, from)
                    putString(ARG_ARTIST_NAME, artistName)
                }
            }
    }
}
