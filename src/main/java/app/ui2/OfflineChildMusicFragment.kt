package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsLogger
import app.databinding.FragmentOfflineChildMusicBinding
import app.livedata.observeEvent
import app.observer.ChangeDispatcher
import app.ui.list.SectionedMusicAdapter
import app.util.autoClear
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.LocalMusicViewModel
import app.viewmodel2.OfflineMusicViewModel
import app.viewmodel2.OfflinePagerChildMusicListViewModelFactory
import app.viewmodel2.OfflinePagerViewModel
import dialog.ChoiceDialog
import dialog.DialogButtonOption
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.PlayerPlaylist
import jp.alvono.recmusic.ui.viewmodel.HeaderOfflineFilterViewModel
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel

/**
 * The songs tab of an offline pager: the offline screen (OfflineFragment) and an offline artist's
 * detail (ArtistDetailFragment2) host it. It lists the parent's downloaded and local tracks,
 * filtered by the header's offline filter and the parent's search bar.
 */
class OfflineChildMusicFragment : HiltOfflineChildMusicFragment() {

    @Inject
    lateinit var assistedFactory: OfflineMusicViewModel.Factory

    @Inject
    lateinit var musicItemAssistedFactory: ItemMusicViewModel2.ItemMusicViewModelFactory

    @Inject
    lateinit var localMusicItemAssistedFactory: LocalMusicViewModel.LocalMusicViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    var binding: FragmentOfflineChildMusicBinding by autoClear()

    /** Created by the hosting pager fragment; this tab reads its music list. */
    private val offlinePagerViewModel: OfflinePagerViewModel by viewModels({ requireParentFragment() })

    val offlineChildViewModel: OfflineMusicViewModel by viewModels {
        OfflinePagerChildMusicListViewModelFactory(assistedFactory, offlinePagerViewModel)
    }

    /** The parent's search bar: its query narrows this list. */
    val searchBarViewModel: SearchBarViewModel by viewModels({ requireParentFragment() })

    val headerPlayButtonViewModel: HeaderPlayButtonViewModel by viewModels()

    private val headerOfflineFilterViewModel: HeaderOfflineFilterViewModel by viewModels()

    val mainViewModel: MainActivityForPlayerViewModel by activityViewModels()

    /** The tag of the screen that opened this tab ("from_tag"), sent with playback. */
    val fromTag: String by lazy { arguments?.getString(ARG_FROM_TAG) ?: "" }

    /** Playback started here counts as the offline artist screen's when that screen hosts the tab. */
    val playScreenType: PlayerPlaylist.PlayScreenType by lazy {
        if (fromTag == ArtistDetailFragment2.TAG) {
            PlayerPlaylist.PlayScreenType.OFFLINE_ARTIST_DETAIL
        } else {
            PlayerPlaylist.PlayScreenType.OFFLINE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_offline_child_music, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setHeaderViewModel(headerPlayButtonViewModel)
        binding.headerView.setViewModel(headerOfflineFilterViewModel)

        binding.songList.layoutManager =
            LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
        binding.songList.adapter = SectionedMusicAdapter(
            viewLifecycleOwner,
            initialFooter = if (mainViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()
        )
        binding.songList.setOnTouchListener(SearchBarTouchListener3(this, 2))
        // The list follows the downloads; pulling it does nothing.
        binding.refreshLayout.isEnabled = false

        // Rows and the count header follow the filtered list; the footer follows the mini player.
        offlineChildViewModel.filteredMusic.observe(viewLifecycleOwner, ChangeDispatcher(this, 18))
        mainViewModel.isPlayerVisible.observe(viewLifecycleOwner, DispatchingObserver(this, 17))
        // The header's filter starts at ALL, which also lets the filtered list emit its first value.
        headerOfflineFilterViewModel.filterLiveData.observe(viewLifecycleOwner, OfflineFilterObserver(this))
        // The header's filter label opens the filter choice; OK applies the picked filter.
        headerOfflineFilterViewModel.filterEvent.observeEvent(viewLifecycleOwner) { event ->
            if (event?.contentIfNotHandled != null) ChoiceDialog.OfflineFilterDialog(
                requireActivity(),
                DialogButtonOption.PositiveOption(R.string.dialog_button_ok),
                DialogButtonOption.NegativeOption(R.string.dialog_button_cancel),
                headerOfflineFilterViewModel,
            ).show()
        }
        searchBarViewModel.queryLiveData.observe(viewLifecycleOwner, Observer { query ->
            offlineChildViewModel.query.value = query ?: ""
        })

        headerPlayButtonViewModel.playEventView.observeEvent(viewLifecycleOwner, OfflineSongsPlayHandler(this, this, arrayOf(TAG)))
        // The header's shuffle button reports through its stop event.
        headerPlayButtonViewModel.stopEventView.observeEvent(viewLifecycleOwner, OfflinePlaylistAction(this, this, arrayOf(TAG)))
        return binding.root
    }

    companion object {
        @JvmField
        val TAG: String = OfflineChildMusicFragment::class.java.simpleName

        private const val ARG_FROM_TAG = "from_tag"

        fun newInstance(from: String): OfflineChildMusicFragment =
            OfflineChildMusicFragment().apply {
                arguments = Bundle().apply { putString(ARG_FROM_TAG, from) }
            }
    }
}
