/*
 * Shows the playback-history playlists as one pager page. onCreateView inflates the binding,
 * builds a vertical list backed by a PlaylistAdapter, wires pull-to-refresh to refetch, and
 * follows player visibility. onActivityCreated runs afterwards and attaches the loading and
 * filtered-list observers to the same view lifecycle. Three view model scopes are used: the
 * fragment's own for playlists, the parent fragment's for the pager identifier, and the activity's
 * for player visibility.
 */
package app.ui2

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
import app.dialog.PlaylistOpener
import app.observer.ObserverDispatcher2
import app.ui.list.PlaylistAdapter
import app.util.autoClear
import app.viewmodel2.PlaylistDetailViewModel3.PlaylistViewModelFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.R
import app.databinding.PlaylistListBinding
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryPagerViewModel
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryPlaylistViewModel

@AndroidEntryPoint
class PagerChildPlaylistFragment : HiltPagerChildPlaylistFragment(), PlaylistOpener {
    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger
    /**
     * Assigned only inside this class, since the setter is private.
     */
    var binding by autoClear<PlaylistListBinding>()
        private set
    private val playlistViewModel: PlaybackHistoryPlaylistViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so pages hosted by the same parent share one instance and its
     * fromIdentifier. requireParentFragment throws when there is no parent.
     */
    private val pagerViewModel: PlaybackHistoryPagerViewModel by viewModels(
        ownerProducer = {
            requireParentFragment()
        }
    )
    val mainViewModel: MainActivityForPlayerViewModel by activityViewModels()
    /**
     * Set from the pager view model in onCreateView. Reading it before then throws, because it is
     * lateinit.
     */
    lateinit var identifier: String
    @Inject
    lateinit var assistedFactory: PlaylistViewModelFactory

    /**
     * Runs after onCreateView, so viewLifecycleOwner and the binding already exist when these
     * observers attach.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The spinner follows the load; each (filtered) list emission rebuilds the rows.
        playlistViewModel.loadingState.observe(viewLifecycleOwner, SwitchObserver3(this, 21))
        playlistViewModel.filteredPlaylists.observe(viewLifecycleOwner, ChangeObserver(this, 20))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_pager_child_playlist, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        identifier = pagerViewModel.fromIdentifier
        binding.header.root.visibility = View.GONE
        binding.list.layoutManager =
            LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
        // Footer items are added only if the player is already visible when the view is built. A
        // null value counts as not visible.
        val favorites = if (mainViewModel.isPlayerVisible.value == true) {
            FooterItemsFactory.footerItems()
        } else {
            emptyList()
        }
        binding.list.adapter =
            PlaylistAdapter(
                viewLifecycleOwner,
                initialFooter = favorites
            )
        binding.swipeRefresh.setOnRefreshListener {
            playlistViewModel.fetchPlaylistList()
        }

        // The mini player's margin follows the player's visibility.
        mainViewModel.isPlayerVisible.observe(viewLifecycleOwner, ObserverDispatcher2(this, 19))
        return binding.root
    }

    /**
     * Passes straight through to the inherited implementation with the same arguments.
     */
    override fun openPlaylistDetail(fragment: Fragment, item: ItemPlaylist, screenKey: String) {
        super.openPlaylistDetail(fragment, item, screenKey)
    }

    companion object {
        @JvmField
        val TAG: String = PagerChildPlaylistFragment::class.java.simpleName
    }
}
