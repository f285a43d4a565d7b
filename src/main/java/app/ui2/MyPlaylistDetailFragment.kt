/*
 * Shows one member playlist as a header, description, action buttons, owner row and track list.
 * Every view model is scoped to this fragment except mainViewModel, which belongs to the activity.
 * Those built by factories take fields of the MyPlaylistDetail.Default argument. onCreateView
 * binds the view models into the layout, builds the track adapter and routes each event stream to
 * a handler object. It then launches fetchMyPlaylistDetail, and the loaded detail flows back
 * through playlistDetail to both the row builder and the header refresh.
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
import app.analytics2.AnalyticsLogger
import app.databinding.HeaderPlayBinding2
import app.event.Event
import app.livedata.observeEvent
import app.observer.DispatchingObserver
import app.observer.ObserverDispatcher2
import app.observer.SwitchObserver
import app.ui.list.SectionedMusicAdapter
import app.util.autoClear
import app.viewmodel2.HeaderExpandDescriptionViewModelFactory
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.LocalMusicViewModel
import app.viewmodel2.MyPlaylistDetailViewModel
import app.viewmodel2.MyPlaylistDetailViewModel4
import app.viewmodel2.MyPlaylistDetailViewModelFactory
import app.viewmodel2.MyPlaylistDetailViewModelFactory2
import app.viewmodel2.TitleDescriptionViewModel
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import app.webclient.NetworkChecker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.ItemMyPlaylist
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.toItemPlaylistUser
import androidx.lifecycle.viewModelScope
import app.viewmodel2.fetchMyPlaylistDetail
import kotlinx.coroutines.launch
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.UserProfileViewModel

/**
 * Myプレイリスト詳細画面
 */
@AndroidEntryPoint
class MyPlaylistDetailFragment : HiltMyPlaylistDetailFragment() {

    /**
     * Used only with initData by MyPlaylistDetailViewModelFactory.
     */
    @Inject
    lateinit var assistedFactory: MyPlaylistDetailViewModel.Factory

    @Inject
    lateinit var headerAssistedFactory: MyPlaylistDetailViewModel4.MyPlaylistDetailViewModelAssistedFactory

    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    @Inject
    lateinit var descriptionAssistedFactory: TitleDescriptionViewModel.TitleDescriptionFactory

    @Inject
    lateinit var musicItemAssistedFactory: ItemMusicViewModel2.ItemMusicViewModelFactory

    @Inject
    lateinit var cardAssistedFactory: LocalMusicViewModel.LocalMusicViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    @Inject
    lateinit var connectivityHelper: NetworkChecker

    /**
     * Cleared with the view, so access it only between onCreateView and view destruction.
     */
    var binding: HeaderPlayBinding2 by autoClear()

    /** 再生時に利用するViewModel */
    val mainViewModel by activityViewModels<MainActivityForPlayerViewModel>()

    /**
     * The detail the screen was opened with; the launcher always sets it, so a missing argument
     * throws on first access.
     */
    private val initData by lazy {
        arguments?.getSerializable(ARGS_MY_PLAYLIST_DETAIL) as MyPlaylistDetail.Default
    }

    /**
     * Its playlistDetail LiveData drives the rows, the header and the play button below.
     */
    val playlistDetailViewModel: MyPlaylistDetailViewModel by viewModels {
        MyPlaylistDetailViewModelFactory(assistedFactory, initData)
    }

    val headerViewModel: MyPlaylistDetailViewModel4 by viewModels {
        // The header factory gets the image URL on its own as well as the whole detail.
        MyPlaylistDetailViewModelFactory2(headerAssistedFactory, initData.imageUrl, initData)
    }

    val toolbarViewModel: TitleHeaderViewModel by viewModels {
        // The title is the name the screen was opened with. The left and right icons are observed
        // as leftClickLiveData and rightClickLiveData.
        ToolbarState(
            toolbarAssistedFactory,
            initData.playlistName,
            R.drawable.ic_vector_arrow_left,
            R.drawable.ic_three_point_reader_vector
        )
    }

    val descriptionViewModel: TitleDescriptionViewModel by viewModels {
        HeaderExpandDescriptionViewModelFactory(descriptionAssistedFactory, initData.playlistName)
    }

    /**
     * Built by the fragment's default factory, with nothing from initData.
     */
    val detailButtonsViewModel: DetailButtonsViewModel by viewModels()

    private val headerPlayButtonViewModel: HeaderPlayButtonViewModel by viewModels()

    val userProfileViewModel: UserProfileViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Bound to the view lifecycle, so each new view gets its own tracker under
        // KEY_SCREEN_NAME.
        ScreenTracker(firebaseAnalyticsHelper, KEY_SCREEN_NAME, viewLifecycleOwner.lifecycle)
        val dataBinding = DataBindingUtil.inflate<HeaderPlayBinding2>(inflater, R.layout.fragment_my_playlist_detail, container, false)
        binding = dataBinding
        // Set before the view models are bound, so their LiveData in the layout follows the view
        // lifecycle.
        dataBinding.lifecycleOwner = viewLifecycleOwner
        dataBinding.setHeaderPlayButtonViewModel(headerPlayButtonViewModel)
        dataBinding.setHeaderViewModel(headerViewModel)
        dataBinding.setViewModel(playlistDetailViewModel)
        dataBinding.info.setViewModel(detailButtonsViewModel)
        dataBinding.footer.setViewModel(userProfileViewModel)
        // Offset changes of the app bar reach AppBarOffsetListener2 with this fragment.
        dataBinding.appBar.addOnOffsetChangedListener(AppBarOffsetListener2(this))

        // If the player is showing at view creation, the list starts with one
        // FooterMiniPlayerMarginItem; if the value is false or unset, it starts with no footer.
        val adapter = SectionedMusicAdapter(
            viewLifecycleOwner,
            initialFooter = if (mainViewModel.isPlayerVisible.value == true) listOf<ListItem>(ListItem.FooterMiniPlayerMarginItem()) else emptyList()
        )
        with(dataBinding.tracks) {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
        }

        with(playlistDetailViewModel) {
            // Each emitted detail rebuilds the rows and refreshes the header, buttons and profile.
            playlistDetail.observe(viewLifecycleOwner, SwitchObserver(4, this@MyPlaylistDetailFragment, adapter))
            playlistDetail.observe(viewLifecycleOwner, DispatchingObserver(this@MyPlaylistDetailFragment, 16))
            // Each message event goes to ResultHandler, which is given this fragment twice.
            messages.observeEvent(viewLifecycleOwner, ResultHandler(this@MyPlaylistDetailFragment, this@MyPlaylistDetailFragment))
        }

        with(toolbarViewModel) {
            dataBinding.actions.setViewModel(this)
            // Back-arrow clicks go to DismissHandler.
            leftClickLiveData.observeEvent(viewLifecycleOwner, DismissHandler(this@MyPlaylistDetailFragment, this@MyPlaylistDetailFragment))
            // The menu button: the member's own playlist's context menu (edit, delete, share).
            rightClickLiveData.observeEvent(viewLifecycleOwner) {
                // The menu item is built from initData, not from the latest loaded detail, so it
                // carries the name, description, image and publish flag the screen was opened
                // with.
                if (it?.contentIfNotHandled != null) ContextMenuDialogFragment.showPlaylist(this@MyPlaylistDetailFragment, ItemMyPlaylist.Library(initData.myPlaylistId, initData.playlistName,
                    initData.description, initData.imageUrl, initData.isPublished).toItemPlaylistUser(initData.profile), KEY_SCREEN_NAME)
            }
        }

        // A play tap with no loaded detail yet leaves the event unconsumed, because
        // contentIfNotHandled is read only after the null check. The loaded value is cast to
        // MyPlaylistDetail.Default.
        with(headerPlayButtonViewModel) {
            // The header play button starts in its playing state; the second button shuffles.
            setPlaying(true)
            // The first button plays the loaded playlist from the top.
            playEventView.observeEvent(viewLifecycleOwner) { event ->
                val detail = playlistDetailViewModel.playlistDetail.value as MyPlaylistDetail.Default?
                if (detail != null && event?.contentIfNotHandled != null) PlaylistDetailHandler(this@MyPlaylistDetailFragment)(Event(detail))
            }
            // Taps on the second (shuffle) button go to MyPlaylistPlayAction2.
            stopEventView.observeEvent(viewLifecycleOwner, MyPlaylistPlayAction2(this@MyPlaylistDetailFragment, this@MyPlaylistDetailFragment))
        }

        with(detailButtonsViewModel) {
            // Both the fragment and the button view model are passed twice, as the handlers take
            // them.
            cloudListEvent.observeEvent(viewLifecycleOwner, MyPlaylistPlayAction(this@MyPlaylistDetailFragment, this@MyPlaylistDetailFragment, this, this))
            downloadEvent.observeEvent(viewLifecycleOwner, MyPlaylistDetailHandler(this@MyPlaylistDetailFragment, this@MyPlaylistDetailFragment, this, this))
        }

        // The owner row (icon and name) opens the owner's profile, as a catalogue playlist's creator row does.
        userProfileViewModel.profileEventData.observeEvent(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.let { UserProfileDetailFragment.Navigator.open(this, it) }
        }
        // Later changes of player visibility go to ObserverDispatcher2 (kind 13), since the
        // adapter's footer was chosen only once.
        mainViewModel.isPlayerVisible.observe(viewLifecycleOwner, ObserverDispatcher2(this, 13))
        // The playlist's tracks (the library passes only its name and image).
        playlistDetailViewModel.viewModelScope.launch { playlistDetailViewModel.fetchMyPlaylistDetail() }
        // Each new view launches another fetch above. It runs in viewModelScope, so the view's
        // destruction does not cancel it.
        return dataBinding.root
    }

    companion object {

        @JvmField
        val TAG: String = MyPlaylistDetailFragment::class.java.simpleName
        /**
         * Used both for the screen tracker and as the source screen of the context menu.
         */
        private const val KEY_SCREEN_NAME = "ライブラリ_Myプレイリスト詳細"
        private const val ARGS_MY_PLAYLIST_DETAIL = "my_playlist_detail"

        /**
         * Builds the screen for the given detail; its tracks may still be empty.
         */
        @JvmStatic
        fun newInstance(myPlaylistDetail: MyPlaylistDetail.Default): MyPlaylistDetailFragment =
            MyPlaylistDetailFragment().apply {
                // Stores the detail under ARGS_MY_PLAYLIST_DETAIL, the key initData reads back.
                arguments = Bundle().apply {
                    putSerializable(ARGS_MY_PLAYLIST_DETAIL, myPlaylistDetail)
                }
            }
    }
}
