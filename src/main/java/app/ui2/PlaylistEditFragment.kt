/*
 * Hosts the screen for editing the user's playlist list. LibraryViewModel2 is built from playlists
 * passed in the arguments, and a toolbar view model is set up with cancel and complete labels. A
 * RecyclerView is added whose adapter has its ItemTouchHelper attached. View model event streams
 * are routed to small callback objects, each given this fragment or its binding. onCreateView sets
 * the binding that onViewCreated then reads, so that order is required.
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
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AnalyticsLogger
import app.dialog.NavigationHelper
import app.observer.DispatchingObserver
import app.livedata.observeEvent
import app.ui.list.MyPlaylistAdapter
import app.ui3.UiEvents
import app.util.autoClear as autoCleared
import app.viewmodel2.EditMyPlaylistListViewModelFactory
import app.viewmodel2.LibraryViewModel2
import app.viewmodel2.TitleInputViewModel
import app.viewmodel2.ToolbarLeftRightButtonViewModelFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import app.databinding.FragmentEditMyPlaylistListBinding
import jp.alvono.recmusic.model.ItemMyPlaylist
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.ui.viewmodel.ItemEditMyPlaylistViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

@AndroidEntryPoint
class PlaylistEditFragment : HiltFragmentWithSession() {
    companion object {
        val TAG = PlaylistEditFragment::class.java.simpleName
    }

    /**
     * Set in onCreateView, and read afterwards by onViewCreated and the callbacks.
     */
    var binding: FragmentEditMyPlaylistListBinding by autoCleared()

    @Inject
    lateinit var assistedFactory: LibraryViewModel2.LibraryViewModelFactory

    /**
     * Built on first access. The arguments must hold an ArrayList of ItemMyPlaylist.Library under
     * list_myplaylist; missing arguments or a missing entry give null, and the cast to a non-null
     * list then throws.
     */
    val viewModel: LibraryViewModel2 by viewModels {
        val myPlaylist =
            arguments?.getSerializable("list_myplaylist") as ArrayList<ItemMyPlaylist.Library>
        EditMyPlaylistListViewModelFactory(assistedFactory, myPlaylist)
    }

    val editViewModel: ItemEditMyPlaylistViewModel by viewModels()

    @Inject
    lateinit var toolbarAssistedFactory: TitleInputViewModel.TitleInputViewModelFactory
    /**
     * The strings are read on first access, so the fragment must be attached by then. The left
     * button gets the cancel label and the right button gets the complete label.
     */
    val toolbarViewModel: TitleInputViewModel by viewModels {
        val title = getString(R.string.library_sort_my_playlist_title)
        val leftText = getString(R.string.toolbar_cancel)
        val rightText = getString(R.string.toolbar_complete)
        ToolbarLeftRightButtonViewModelFactory(
            toolbarAssistedFactory,
            title,
            leftText,
            rightText,
            true
        )
    }

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    /**
     * Scoped to the activity, so the player visibility read here is the same instance other
     * fragments of that activity use.
     */
    private val mainViewModel: MainActivityForPlayerViewModel by activityViewModels()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // An empty observer still keeps libraries active for as long as the view lives.
        viewModel.libraries.observe(viewLifecycleOwner) { }

        activity?.apply {
            // The callback is enabled from the start and bound to viewLifecycleOwner. It is
            // removed with the view, and while present, back presses run navigateBack instead of
            // the default handling.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        NavigationHelper.navigateBack(this@PlaylistEditFragment)
                    }
                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tracks this screen under a fixed label string against the view lifecycle.
        ScreenTracker(firebaseAnalyticsHelper,
            "\u30e9\u30a4\u30d6\u30e9\u30ea_My\u30d7\u30ec\u30a4\u30ea\u30b9\u30c8\u4e00\u89a7\u7de8\u96c6",
            viewLifecycleOwner.lifecycle)

        // Inflated without attaching to container; the returned root is attached by the fragment
        // manager.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_edit_my_playlist_list,
            container,
            false
        )
        // Lets LiveData expressions in the layout update with the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireActivity().applicationContext,
            LinearLayoutManager.VERTICAL,
            false
        )

        // The adapter starts with one header, a summary item built with 0.
        val viewItems = arrayListOf(
            ListItem.HeaderSummaryItem(0),
        )
        // The footer is chosen once from the current value. A true value gives two items, a margin
        // plus a mini-player margin. False or null gives only the margin. Later changes go to the
        // DispatchingObserver below.
        val footerItems = if (mainViewModel.isPlayerVisible.value == true) {
            listOf(
                ListItem.FooterMarginItem(),
                ListItem.FooterMiniPlayerMarginItem()
            )
        } else {
            listOf(ListItem.FooterMarginItem())
        }
        val adapter = MyPlaylistAdapter(
            lifecycleOwner = viewLifecycleOwner,
            initialHeader = viewItems,
            initialFooter = footerItems,
        )
        binding.recyclerView.adapter = adapter
        // Hooks the adapter's touch helper onto this list so its gestures reach the adapter.
        adapter.itemTouchHelper.attachToRecyclerView(binding.recyclerView)

        UiEvents.firstEvents.observeEvent(viewLifecycleOwner, MyPlaylistReorderCallback(binding))

        viewModel.result.observeEvent(viewLifecycleOwner, EditMyPlaylistResultCallback(this, this))
        toolbarViewModel.dialogEvents.observeEvent(viewLifecycleOwner, RefreshPlaylistAction(this, this))
        toolbarViewModel.toastEvents.observeEvent(viewLifecycleOwner, LoadingStateAction(this))
        editViewModel.myPlaylistEvent.observeEvent(viewLifecycleOwner, RemoveLibraryLambda(this))

        // Further visibility changes reach DispatchingObserver, built with this fragment and 17.
        mainViewModel.isPlayerVisible.observe(viewLifecycleOwner, DispatchingObserver(this, 17))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView, so binding is already set when the toolbar include gets its
        // model.
        binding.toolbarInclude.setModel(toolbarViewModel)
    }
}
