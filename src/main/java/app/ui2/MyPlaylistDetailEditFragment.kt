/*
 * Runs the edit screen for one member playlist. The view models are built lazily from injected
 * assisted factories and from the MyPlaylistDetail.Edit argument. onCreateView binds
 * editViewModel, sets up a sortable track list and routes each view model's events to small
 * handler objects. Images are picked in a chain of steps: the permission launcher opens the
 * picker, and the picked URI goes to editViewModel.setImageUri. The imageUri observer then opens
 * the editor launcher, whose result ActivityResultHandler takes. Tracks picked on the add-music
 * screen return through onActivityResult and are added to editViewModel.
 */
package app.ui2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AnalyticsLogger
import app.databinding.RecyclerBinding
import app.dialog.NavigationHelper
import app.livedata.observeEvent
import app.observer.SwitchObserver
import app.ui.list.SectionedMusicAdapter
import app.util.autoClear
import app.ui3.UiEvents
import app.viewmodel2.ActionNameViewModel
import app.viewmodel2.EditPlaylistViewModelFactory
import app.viewmodel2.HeaderPlayingListActionPlaylistViewModelFactory
import app.viewmodel2.ItemEditMusicViewModel
import app.viewmodel2.MyPlaylistEditViewModel
import app.viewmodel2.TitleInputViewModel
import app.viewmodel2.ToolbarLeftRightButtonViewModelFactory
import dagger.hilt.android.AndroidEntryPoint
import dialog.BaseAlertDialog
import dialog.DialogButtonOption
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.ScreenBlockLoadingViewModel

/**
 * Myプレイリスト詳細編集画面: name, description, image, publishing and the track order.
 */
@AndroidEntryPoint
class MyPlaylistDetailEditFragment : HiltMyPlaylistDetailEditFragment() {

    /**
     * Used only by EditPlaylistViewModelFactory, together with initData.
     */
    @Inject
    lateinit var assistedFactory: MyPlaylistEditViewModel.Factory

    @Inject
    lateinit var itemAssistedFactory: ItemEditMusicViewModel.Factory

    @Inject
    lateinit var headerAssistedFactory: ActionNameViewModel.ActionNameViewModelFactory

    @Inject
    lateinit var toolbarAssistedFactory: TitleInputViewModel.TitleInputViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    var binding: RecyclerBinding by autoClear()

    /**
     * The "my_playlist_detail_edit" argument must hold the detail to edit, or the cast throws on
     * first access.
     */
    private val initData by lazy {
        arguments?.getSerializable(ARGS_MY_PLAYLIST_DETAIL_EDIT) as MyPlaylistDetail.Edit
    }

    /**
     * Created the first time it is read (binding.viewModel in onCreateView), which is also when
     * initData is first read from the arguments.
     */
    val editViewModel: MyPlaylistEditViewModel by viewModels {
        EditPlaylistViewModelFactory(assistedFactory, initData)
    }

    /** The header's "楽曲を追加" row. */
    val headerViewModel: ActionNameViewModel by viewModels {
        // The row label is a fixed literal, not a string resource.
        HeaderPlayingListActionPlaylistViewModelFactory(headerAssistedFactory, "楽曲を追加")
    }

    /**
     * The toolbar title starts as the playlist's current name, and the two buttons use the cancel
     * and complete strings. The last flag is passed as it stands.
     */
    val toolbarViewModel: TitleInputViewModel by viewModels {
        ToolbarLeftRightButtonViewModelFactory(
            toolbarAssistedFactory,
            initData.playlistName,
            getString(R.string.toolbar_cancel),
            getString(R.string.toolbar_complete),
            true
        )
    }

    /**
     * Scoped to the activity, so any screen that asks with the activity as owner gets this same
     * loading instance.
     */
    val screenBlockLoadingViewModel: ScreenBlockLoadingViewModel by viewModels(ownerProducer = { requireActivity() })

    private val mainViewModel: MainActivityForPlayerViewModel by activityViewModels()

    /** Thumbnail editor (SwitchObserver case 3); its cropped image is taken over in ActivityResultHandler (kind 0). */
    val addMusicLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))

    /** Image picker; the picked image's URI goes to the view model, whose observer opens the editor. */
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.data?.takeIf { result.resultCode == Activity.RESULT_OK }?.let { editViewModel.setImageUri(it) }
    }

    /** Once the image permission is granted the picker opens. */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            // The picker accepts any image type. A denied permission never reaches here, so
            // nothing opens.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            pickImageLauncher.launch(intent)
        }
    }

    /**
     * The callback is tied to viewLifecycleOwner. It takes back presses only while the view is
     * started and is removed when the view is destroyed, so a re-created view registers a fresh
     * one.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    NavigationHelper.navigateBack(this@MyPlaylistDetailEditFragment)
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The tracker gets the view lifecycle, not the fragment's, so it follows each view
        // instance under KEY_SCREEN_NAME.
        ScreenTracker(firebaseAnalyticsHelper, KEY_SCREEN_NAME, viewLifecycleOwner.lifecycle)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_my_playlist_detail, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Setting lifecycleOwner before this line lets the layout's LiveData bindings follow the
        // view lifecycle.
        binding.viewModel = editViewModel

        // One adapter instance is shared by the list, the drag helper and the SwitchObserver4 that
        // fills it.
        val adapter = SectionedMusicAdapter(viewLifecycleOwner)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(requireActivity().applicationContext, LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
            // The scroll listener receives this fragment.
            addOnScrollListener(ScrollStateListener(this@MyPlaylistDetailEditFragment))
            // A row's sort handle drags it (the adapter's reorder helper, attached to no list before); each drag step
            // moves the track in the edited list too, so the save sends the order the screen shows.
            adapter.itemTouchHelper.attachToRecyclerView(this)
        }
        // Events from the shared UiEvents.firstEvents stream reach PlaylistReorderAction with this
        // binding, but only while this view lives.
        UiEvents.firstEvents.observeEvent(viewLifecycleOwner, PlaylistReorderAction(binding))

        with(editViewModel) {
            // Each emission rebuilds the header rows and one edit row per track.
            playlistItems.observe(viewLifecycleOwner, SwitchObserver4(2, this@MyPlaylistDetailEditFragment, adapter))
            // Loading changes go to case 0 of SwitchingObserver, which is given this fragment in
            // both positions.
            loading.observe(viewLifecycleOwner, SwitchingObserver(0, this@MyPlaylistDetailEditFragment, this@MyPlaylistDetailEditFragment))
            // Each saveClick event is handed to PickImageHandler with the view model and this
            // fragment.
            saveClick.observeEvent(viewLifecycleOwner, PickImageHandler(this, this@MyPlaylistDetailEditFragment))
            // Each new URI goes to case 3 of SwitchObserver, which is given this view model.
            imageUri.observe(viewLifecycleOwner, SwitchObserver(3, this@MyPlaylistDetailEditFragment, this))
            // Save results are consumed once each by DialogResultHandler.
            saveResult.observeEvent(viewLifecycleOwner, DialogResultHandler(this@MyPlaylistDetailEditFragment, this@MyPlaylistDetailEditFragment))
        }
        // The header's add row goes to AddSongAction; its result comes back in onActivityResult
        // under request 301.
        headerViewModel.actionEvent.observeEvent(viewLifecycleOwner, AddSongAction(this, this))
        // Toast events of the toolbar view model go to StartLoadingAction.
        toolbarViewModel.toastEvents.observeEvent(viewLifecycleOwner, StartLoadingAction(this))
        // The toolbar's Cancel asks first; OK closes the keyboard and leaves without saving.
        toolbarViewModel.dialogEvents.observeEvent(viewLifecycleOwner) { event ->
            if (event?.contentIfNotHandled != null) BaseAlertDialog.CancelMyPlaylistDialog(
                requireActivity(),
                DialogButtonOption.PositiveOption(R.string.dialog_button_ok, DeleteConfirmListener(this, this)),
                DialogButtonOption.NegativeOption(R.string.dialog_button_cancel),
            ).show()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding was set in onCreateView, so it can be read here. This first read of
        // toolbarViewModel builds it, and getString needs the attached context.
        binding.includedView.model = toolbarViewModel
    }

    /** The add-music screen's Done (ReturnAddMusicResult) hands its picked tracks back under 301 (AddSongAction). */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 301 with RESULT_OK is handled. A cancel, another code, a null intent or a
        // missing "key_add_music_list" extra leaves the list unchanged.
        if (requestCode == 301 && resultCode == Activity.RESULT_OK) {
            data?.getParcelableArrayListExtra<ItemMusic>("key_add_music_list")?.let { editViewModel.addItems(it) }
        }
    }

    companion object {

        @JvmField
        val TAG: String = MyPlaylistDetailEditFragment::class.java.simpleName
        /**
         * The screen name handed to ScreenTracker.
         */
        private const val KEY_SCREEN_NAME = "ライブラリ_Myプレイリスト詳細編集"
        private const val ARGS_MY_PLAYLIST_DETAIL_EDIT = "my_playlist_detail_edit"

        /**
         * Stores the detail under ARGS_MY_PLAYLIST_DETAIL_EDIT, the key initData reads back.
         */
        @JvmStatic
        fun newInstance(myPlaylistDetail: MyPlaylistDetail.Edit): MyPlaylistDetailEditFragment =
            MyPlaylistDetailEditFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARGS_MY_PLAYLIST_DETAIL_EDIT, myPlaylistDetail)
                }
            }
    }
}
