/*
 * Shows a ranked list of playlists with pull-to-refresh and a loading header. onCreateView
 * inflates the binding, hides the header, and creates the PlaylistAdapter with footers matching
 * the current player visibility. It also wires refresh and later footer updates. onActivityCreated
 * then observes the playlist results and the loading state; the fragment lifecycle calls
 * onCreateView first, so binding and the adapter exist when those observers fire. Each playlist
 * row gets its own item view model, and its four event streams are routed to separate handler
 * objects.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsLogger
import app.dialog.PlaylistOpener
import app.livedata.observeEvent
import app.ui3.FragmentProvider
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.util.autoClear
import app.ui.list.PlaylistAdapter
import app.viewmodel2.PlaylistDetailViewModel3
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ListItem
import app.databinding.PlaylistListBinding
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.RankingPagerViewModel
import jp.alvono.recmusic.ui.viewmodel.RankingPlaylistViewModel

/**
 * プレイリストランキング画面
 */
class RankingPlaylistFragment : HiltComponentFragmentRankingPlaylist(), PlaylistOpener {
    var binding by autoClear<PlaylistListBinding>()

    private val rankingPlaylistViewModel: RankingPlaylistViewModel by viewModels()
    val mainPlayerViewModel: MainActivityForPlayerViewModel by activityViewModels()
    private val rankingPagerViewModel: RankingPagerViewModel by viewModels(::requireParentFragment)

    @Inject
    internal lateinit var playlistViewModelFactory: PlaylistDetailViewModel3.PlaylistViewModelFactory
    @Inject
    internal lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    /**
     * Copied from the parent pager view model in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fromIdentifier: String

    companion object {
        val TAG = RankingPlaylistFragment::class.java.simpleName
        /**
         * Length of the header fade when loading ends.
         */
        private const val ANIMATE_DURATION = 200L
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each emission hides the header and replaces the whole list. Every playlist gets a
        // PlaylistDetailViewModel3 through ViewModelLazy2, using a provider of its playlistId
        // string, a store producer over this fragment, and PlaylistItemLambda as the factory.
        rankingPlaylistViewModel.playlists.observe(viewLifecycleOwner) {
            binding.header.root.visibility = View.GONE
            (binding.list.adapter as? PlaylistAdapter)?.submitContents(ArrayList(it.map { playlist ->
                val viewModel = ViewModelLazy2(
                    PlaylistDetailViewModel3::class,
                    { playlist.playlistId.toString() },
                    ViewModelStoreProducer(FragmentProvider(this)),
                    PlaylistItemLambda(this, playlist)
                ).value
                // Each of the row view model's four event streams goes to its own handler,
                // observed on the view lifecycle.
                observeEvent(viewModel.playlistEvent, viewLifecycleOwner, PlaylistAddHandler3(this, this))
                observeEvent(viewModel.removeEvent, viewLifecycleOwner, HomePlaylistClickAction(this))
                observeEvent(viewModel.event, viewLifecycleOwner, PlaylistAnalyticsAction2(this))
                // contentIfNotHandled yields nothing for an event that was already consumed;
                // otherwise the playlist's context menu opens with a fixed screen label.
                observeEvent(viewModel.updateEvent, viewLifecycleOwner) { it?.contentIfNotHandled?.let { item -> ContextMenuDialogFragment.showPlaylist(this, item, "ホーム_デイリーランキングプレイリスト一覧") } }
                ListItem.PlaylistItem(playlist, viewModel, isDisplayRank = true)
            }))
        }
        rankingPlaylistViewModel.loadingState.observe(viewLifecycleOwner) {
            // Any loading-state change stops the pull-to-refresh spinner, whether loading started
            // or ended.
            binding.swipeRefresh.isRefreshing = false
            when (it) {
                // A true value clears the list and shows the header at full opacity. The alpha
                // reset matters because the false branch only fades the header to 0 without hiding
                // it, so a later VISIBLE alone would leave it transparent.
                true -> {
                    (binding.list.adapter as? PlaylistAdapter)?.submitContents(arrayListOf())
                    binding.header.root.visibility = View.VISIBLE
                    binding.header.root.alpha = 1f
                }
                false -> {
                    // Fades the header out but leaves its visibility unchanged; the next playlists
                    // emission sets it GONE.
                    binding.header.root.animate()
                            .alpha(0f)
                            .setDuration(ANIMATE_DURATION)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflated: PlaylistListBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_pager_child_playlist, container, false)
        inflated.lifecycleOwner = viewLifecycleOwner
        binding = inflated
        fromIdentifier = rankingPagerViewModel.fromIdentifier
        binding.let {
            it.header.root.visibility = View.GONE
            it.list.layoutManager = LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            // The initial footer follows the player visibility at creation time, and a null value
            // counts as hidden because only true matches. Later changes arrive through the
            // observer below.
            it.list.adapter = PlaylistAdapter(viewLifecycleOwner, initialFooter =
                if (mainPlayerViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems()
                else listOf()
            )
            // A pull reloads through the view model; the spinner is stopped by the loadingState
            // observer, not here.
            it.swipeRefresh.setOnRefreshListener {
                rankingPlaylistViewModel.fetchPlaylistList()
            }
            mainPlayerViewModel.isPlayerVisible.observe(viewLifecycleOwner) {
                (binding.list.adapter as? PlaylistAdapter)
                        ?.submitFooters(ArrayList(if (it) FooterItemsFactory.footerItems() else listOf()))
            }
        }
        return inflated.root
    }
}
