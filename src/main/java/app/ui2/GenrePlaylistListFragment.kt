/*
 * Shows the playlists of one genre, chosen by the genre_id argument, under a toolbar titled with
 * genre_name. onCreateView builds the binding, list and toolbar, and installs a fresh adapter
 * whenever the player's visibility changes. onActivityCreated then attaches the playlist and
 * loading observers and a back handler. Each adapter carries a footer only while the player is
 * visible, and playlist updates arrive through one observer instance that both methods register.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.observer.ObserverDispatcher2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsLogger
import app.util.autoClear
import app.dialog.PlaylistOpener
import app.livedata.observeEvent
import app.viewmodel2.PlaylistDetailViewModel3
import app.viewmodel2.PlaylistItemViewModel
import app.viewmodel2.PlaylistViewModel3
import app.viewmodel2.SearchGenrePlaylistViewModelFactory
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.BR
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import app.databinding.FragmentSearchGenrePlaylistListBinding
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

@AndroidEntryPoint
class GenrePlaylistListFragment : HiltGenrePlaylistListFragment(), PlaylistOpener {

    /**
     * Keyed by the genre_id argument, falling back to -1 when the arguments or the key are
     * missing. The factory lambda runs on first access, after Hilt has injected assistedFactory,
     * so this property must not be read before injection.
     */
    private val genreViewModel by viewModels<PlaylistViewModel3> { SearchGenrePlaylistViewModelFactory(assistedFactory, this.arguments?.getLong("genre_id") ?: -1L) }
    /**
     * The title comes from genre_name, or is empty when it is absent. The two drawable resources
     * are passed to ToolbarState as given, and the left-click event it exposes is observed in
     * onCreateView.
     */
    private val toolbarViewModel by viewModels<TitleHeaderViewModel> {
        ToolbarState(
            toolbarAssistedFactory, this.arguments?.getString("genre_name") ?: "", R.drawable.ic_vector_arrow_left, R.drawable.empty_drawable
        )
    }

    @Inject
    lateinit var assistedFactory: PlaylistViewModel3.Factory

    @Inject
    lateinit var playlistAssistedFactory: PlaylistItemViewModel.Factory

    @Inject
    lateinit var playlistItemAssistedFactory: PlaylistDetailViewModel3.PlaylistViewModelFactory

    var binding by autoClear<FragmentSearchGenrePlaylistListBinding>()

    /**
     * Lazy, so one instance lives as long as the fragment. The visibility observer can only remove
     * the registration made in onActivityCreated because it passes this same object.
     */
    private val playlistObserver by lazy { ObserverDispatcher2(this, 24) }

    val mainActivityViewModel by activityViewModels<MainActivityForPlayerViewModel>()

    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Receives the view's lifecycle rather than the fragment's, so each recreated view gets
        // its own tracker tied to that view.
        ScreenTracker(firebaseAnalyticsHelper, "検索_テーマ毎プレイリスト一覧", viewLifecycleOwner.lifecycle)

        // Inflated without attaching to container, as fragments require. Setting lifecycleOwner
        // lets LiveData expressions in the layout update while the view is alive.
        binding = DataBindingUtil.inflate<FragmentSearchGenrePlaylistListBinding>(inflater, R.layout.fragment_search_genre_playlist_list, container, false)
            .apply { lifecycleOwner = viewLifecycleOwner }

        binding.footer.viewModel = toolbarViewModel
        binding.run {
            recyclerView.layoutManager = LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            // The footer depends on the player's visibility at this moment: true gives the footer
            // items, while false or a not-yet-set null gives none. For example, before the player
            // has ever been shown, the list starts without a footer.
            recyclerView.adapter = app.ui.list.PlaylistAdapter(
                viewLifecycleOwner, initialFooter = if (mainActivityViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else listOf()
            )
            refreshLayout.setOnRefreshListener(this@GenrePlaylistListFragment::onReload)
        }
        toolbarViewModel.leftClickLiveData.observeEvent(viewLifecycleOwner, ClearPairAction(this, this))
        // Rebuilding on each visibility change re-attaches the playlist observer so the loaded
        // playlists are delivered to the new adapter.
        mainActivityViewModel.isPlayerVisible.observe(
            viewLifecycleOwner,
            Observer<Boolean> {
                binding.recyclerView.adapter = app.ui.list.PlaylistAdapter(
                    viewLifecycleOwner, initialFooter = if (mainActivityViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else listOf()
                )
                // LiveData ignores a second observe call for an observer already attached to the
                // same owner. Removing first makes the next line a new registration, which
                // redelivers the current playlists after the adapter swap.
                genreViewModel.playlistLive.removeObserver(playlistObserver)
                genreViewModel.playlistLive.observe(viewLifecycleOwner, playlistObserver)
            }
        )

        return binding.root
    }

    private fun onReload() {

    }

    companion object {
        val TAG = GenrePlaylistListFragment::class.java.simpleName
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is the first registration of the shared observer; the visibility observer later
        // swaps it out and back in.
        genreViewModel.playlistLive.observe(viewLifecycleOwner, playlistObserver)
        // Bound only here, so the layout's viewModel variable stays unset until onActivityCreated
        // runs.
        binding.setVariable(BR.viewModel, genreViewModel)
        genreViewModel.loadingLive.observe(viewLifecycleOwner, Observer<Boolean> {
            // The spinner mirrors loadingLive, so it stops only when the view model reports
            // loading as false.
            binding.refreshLayout.isRefreshing = it
        })

        // The callback is enabled from the start and removed when the view is destroyed. It pops
        // one entry when the back stack has any; with an empty stack the press is still taken here
        // and nothing else happens.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (fragmentManager!!.backStackEntryCount > 0) {
                    fragmentManager!!.popBackStack()
                }
            }
        })
    }
}
