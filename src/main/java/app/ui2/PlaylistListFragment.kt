/*
 * A full playlist list screen, opened by Navigator.open. The list type, title and origin
 * identifiers are passed as arguments and read lazily. The list view model is built from the list
 * type. The toolbar shows the title with a back arrow on the left and an empty drawable on the
 * right. Its left click goes to PlaylistDispatcher. Pull-to-refresh reloads the playlists. The
 * playlist, loading and player-visibility LiveData feed dispatchers bound to this fragment for the
 * view's lifetime.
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
import app.analytics2.AnalyticsLogger
import app.databinding.FragmentPlaylistListBinding
import app.observer.ChangeDispatcher
import app.ui.list.PlaylistAdapter
import app.util.autoClear
import app.viewmodel2.PlaylistDetailViewModel3
import app.viewmodel2.PlaylistListViewModel
import app.viewmodel2.PlaylistListViewModelFactory
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

/**
 * A full list of the playlists of one home section (list type 1: the recommended artists'
 * playlists), opened from that section's "more".
 */
class PlaylistListFragment : HiltFragmentBase7() {

    @Inject
    lateinit var assistedFactory: PlaylistListViewModel.Factory

    @Inject
    lateinit var playlistItemAssistedFactory: PlaylistDetailViewModel3.PlaylistViewModelFactory

    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    var binding: FragmentPlaylistListBinding by autoClear()

    /** The section title, shown in the toolbar. */
    val title: String by lazy { arguments?.getString(ARG_TITLE) ?: "" }

    /** Where the list was opened from, handed on to the playlists opened here. */
    val tabs: Array<String> by lazy { arguments?.getStringArray(ARG_FROM_IDENTIFIER) ?: arrayOf() }

    /**
     * With no arguments or no list_type key the type is 0, since Bundle.getInt defaults to 0;
     * Navigator.open(1, …) gives 1.
     */
    val viewModel: PlaylistListViewModel by viewModels {
        PlaylistListViewModelFactory(assistedFactory, arguments?.getInt(ARG_LIST_TYPE) ?: 0)
    }

    /**
     * Built on first read with the lazily read title, so it needs the arguments set before then.
     */
    val toolbarViewModel: TitleHeaderViewModel by viewModels {
        ToolbarState(toolbarAssistedFactory, title, R.drawable.ic_vector_arrow_left, R.drawable.empty_drawable)
    }

    val playerViewModel: MainActivityForPlayerViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentPlaylistListBinding>(
            inflater, R.layout.fragment_playlist_list, container, false
        ).apply { lifecycleOwner = viewLifecycleOwner }
        binding.toolbar.setViewModel(toolbarViewModel)
        // Footer items are added only if the player is already visible when the view is made;
        // later changes reach ChangeDispatcher in onViewCreated.
        val footers = if (playerViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList()
        binding.list.adapter = PlaylistAdapter(viewLifecycleOwner, initialFooter = footers)
        // Pulling loads the list again.
        binding.refreshLayout.setOnRefreshListener { viewModel.loadPlaylists() }
        // A new PlaylistDispatcher is made for each click, with this fragment as both of its
        // arguments. It is registered on the view lifecycle, so clicks stop with the view.
        toolbarViewModel.leftClickLiveData.observe(viewLifecycleOwner) { PlaylistDispatcher(this, this).invoke(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer is removed when the view is destroyed, so none writes to a cleared
        // binding.
        viewModel.playlists.observe(viewLifecycleOwner, DispatchingObserver(this, 12))
        viewModel.loading.observe(viewLifecycleOwner, ChangeObserver(this, 11))
        playerViewModel.isPlayerVisible.observe(viewLifecycleOwner, ChangeDispatcher(this, 13))
    }

    object Navigator {
        /** Opens the list of the given type over the activity's container, on the back stack. */
        fun open(listType: Int, fragment: Fragment, title: String) {
            // A detached fragment has no activity to open the list in.
            val activity = fragment.activity ?: return
            // The origin identifier array holds only the title. For example, open(1, f, "X") gives
            // list type 1, title "X" and tabs ["X"].
            val list = PlaylistListFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_LIST_TYPE, listType)
                    putString(ARG_TITLE, title)
                    putStringArray(ARG_FROM_IDENTIFIER, arrayOf(title))
                }
            }
            // The fragment replaces whatever is in fragment_container and goes on the back stack
            // under TAG, so Back returns to the previous screen. commit() throws if the activity
            // has already saved its state.
            activity.supportFragmentManager.beginTransaction()
                .addToBackStack(TAG)
                .replace(R.id.fragment_container, list, TAG)
                .commit()
        }
    }

    companion object {
        val TAG: String = PlaylistListFragment::class.java.simpleName
        /**
         * These keys are private, so only Navigator, inside this class, can fill the arguments
         * this fragment reads.
         */
        private const val ARG_LIST_TYPE = "list_type"
        private const val ARG_TITLE = "title"
        private const val ARG_FROM_IDENTIFIER = "from_identifier"
    }
}
