/*
 * Runs the full-screen music player screen. onCreate ties each view-model event (transport
 * buttons, share, menus, sheet expansion, queue edits, toolbar clicks) to a handler object, using
 * the fragment as lifecycle owner. onCreateView inflates the binding and builds the playing list
 * with its drag-to-reorder helper. onViewCreated binds the view models, observes playback data for
 * the view's lifetime and adds a footer that keeps the list clear of the bottom controls. The
 * companion object scrolls the list to the playing row and opens the context menu for the current
 * track.
 */
package app.ui2

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.AnalyticsLogger
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import app.dialog.SchemeNavigator
import app.livedata.observeEvent
import app.net.ApiHostResolver
import app.share.ShareHelper
import app.observer.DispatchingObserver
import app.observer.ObserverDispatcher
import app.observer.ObserverDispatcher2
import app.observer.ScreenObserver
import app.observer.SwitchObserver
import app.ui3.itemDropEvent
import app.ui3.itemMoveEvent
import app.util.autoClear
import app.viewmodel2.ItemMusicPlayerViewModel
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import app.databinding.FragmentPlayerBinding
import jp.alvono.recmusic.model.CtxMenu
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.model.PlayerPlaylist
import jp.alvono.recmusic.model.Profile
import app.ui.list.MusicPlayerAdapter as PlayerMusicListAdapter
import jp.alvono.recmusic.ui.viewmodel.PlayerActivityViewModel
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.PlayingListEditButtonsViewModel
import kotlin.math.roundToInt
import app.ui2.ViewRefreshHandler as ShowPlayerContextMenu
import app.ui2.SwitchObserver5 as PlayerFragmentObserver
import app.ui2.FragmentResultHandler as AddMyPlaylistResultListener
import app.ui2.PlayerAddToPlaylistHandler as ShowTransitionDialogHandler
import app.ui2.ReloadHandler2 as ReloadDataHandler2

/** プレイヤーフラグメント */
class ShareFragment : InjectableFragmentB(), SchemeNavigator {
    /**
     * Assigned in onCreateView. Every method that touches views reads it, so those methods must
     * not run before onCreateView; setThumbSlideOffset is called there only after the assignment.
     */
    var binding by autoClear<FragmentPlayerBinding>()

    val viewModel: PlayerViewModel by viewModels()

    val playerActivityViewModel: PlayerActivityViewModel by activityViewModels()
    /**
     * Fragment-scoped. It is bound to playingListButtons in onViewCreated, and onCreate observes
     * its edit and remove results.
     */
    val playingListEditButtonsViewModel: PlayingListEditButtonsViewModel by viewModels()

    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory
    /**
     * The factory runs on first access of toolbarViewModel. It reads the "player" argument written
     * by newInstance (empty string when absent) and passes two drawable ids.
     */
    val toolbarViewModel: TitleHeaderViewModel by viewModels {
        ToolbarState(
            toolbarAssistedFactory,
            arguments?.getString("player") ?: "",
            R.drawable.ic_arrow_vertical_under_vector,
            R.drawable.ic_three_point_reader_vector,
        )
    }

    @Inject
    lateinit var playingListAssistedFactory: ItemMusicPlayerViewModel.ItemMusicPlayerViewModelFactory

    /**
     * Used both by the ScreenTracker in onCreateView and by the share logging in onCreate.
     */
    @Inject lateinit var firebaseAnalyticsHelper: AnalyticsLogger

    /** 再生位置へのスムーズスクロール */
    private lateinit var smoothScroller: InterimTargetScroller

    /** アイテムアニメーター */
    private val itemAnimator = DefaultItemAnimator()

    /**
     * アニメーター設定
     *  - 未設定なら有効にする
     */
    fun ensureItemAnimator() {
        // The local copy reads the delegated property once for the check and the assignment.
        val binding = binding
        // The shared animator is set only when the list has none, so an animator already on the
        // list is never replaced.
        if (binding.playingList.itemAnimator == null) {
            binding.playingList.itemAnimator = itemAnimator
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These observers use the fragment as owner, not the view, so they are registered once and
        // survive view recreation.
        viewModel.previousClickEvent.observeEvent(this, PlayerActionHandler(viewModel))

        viewModel.nextClickEvent.observeEvent(this, PlayerEventObserver(viewModel))

        viewModel.playPauseClickEvent.observeEvent(this, PlayerRefreshHandler(viewModel))

        viewModel.repeatLiveData.observeEvent(this, PlayerCloseAction(viewModel))

        viewModel.shuffleEvent.observeEvent(this, PlayerLambda(viewModel))

        // The share button shares the playing track as the menu's Share row does for the track now playing
        // (ShareMusicLambda): the share is logged, then its album page's link with the now-playing tags is shared.
        viewModel.shareEvent.observeEvent(this) { event ->
            if (event?.contentIfNotHandled == null) return@observeEvent
            // Only cloud tracks are shared; a local track or no track ends the handler without any
            // effect.
            val music = viewModel.music.value as? ItemMusic.Cloud ?: return@observeEvent
            // Logging needs both title and artist, but a missing one only skips the log; the share
            // below still happens.
            if (music.title != null && music.artistName != null) firebaseAnalyticsHelper.logEvent3(UiEvent.SHARE_MUSIC,
                BundleKey.screenId, ScreenNames.getScreenId(viewModel.getScreenKey()), BundleKey.songName, music.title,
                BundleKey.artistName, music.artistName)
            // The text is the web link for "/album/detail/<albumId>", then the two hashtag
            // strings, each piece joined by " \n ". The track id and 3 go to ShareHelper with it.
            ShareHelper.shareText(this, ApiHostResolver.buildWebUrl(requireContext(), "/album/detail/" + music.albumId) + " \n " +
                getString(R.string.share_hash_tag) + " \n " + getString(R.string.share_hash_tag_now_playing), music.trackId, 3)
        }

        viewModel.onTransitionAddMyPlaylist.observeEvent(this, ShowTransitionDialogHandler(this, this, viewModel, viewModel))

        viewModel.onTransitionAlbumEvent.observeEvent(this, ItemSelectionUpdater(this, this))

        viewModel.onStateChanged.observeEvent(this, StateChangedHandler(this))

        viewModel.menuEvent.observeEvent(this, ContextMenuShower(viewModel, this, this))

        viewModel.lyricsEvent.observeEvent(this, SearchResultOpener(this, this))

        // The same observer class also observes music in onViewCreated, with 1 instead of 0.
        viewModel.sheetOffset.observe(this, PlayerFragmentObserver(this, 0))

        viewModel.contentsTypeLiveData.observe(this, DispatchingObserver(this, 24))

        viewModel.sheetExpanded.observeEvent(this, ScreenTrackingAction(this, this, viewModel, viewModel))

        viewModel.reloadAlbumItemsEvent.observeEvent(this, ReloadAlbumItemsHandler(this))

        viewModel.reloadDataEvent.observeEvent(this, ReloadDataHandler2(this))

        viewModel.skipEvent.observeEvent(this, ArtistSelectionHandler(viewModel, this, this))

        viewModel.addEvent.observeEvent(this, StartPlaybackAction(viewModel, this))

        // clearSelection writes this value after emptying selectedItems.
        viewModel.hasSelectedItems.observe(this, SwitchObserver(5, this, viewModel))

        viewModel.updateQueue.observeEvent(this, UpdateQueueHandler(this))

        // The toolbar's left, right and third clicks each get their own handler; the right click
        // leads to showContextMenu.
        toolbarViewModel.leftClickLiveData.observeEvent(this, OnClickLeftHandler(this))
        toolbarViewModel.rightClickLiveData.observeEvent(this, ShowPlayerContextMenu(this))
        toolbarViewModel.thirdClickLiveData.observeEvent(this, ShowEditPanel(this, this))

        playingListEditButtonsViewModel.editResult.observeEvent(this, SetIntentHandler(this, this))

        playingListEditButtonsViewModel.removeResult.observeEvent(this, TransitionDownloadDialogHandler(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Tied to the view lifecycle. It uses the same screen name that onViewCreated stores as
        // "screen_key".
        ScreenTracker(firebaseAnalyticsHelper, "楽曲フルプレイヤー", viewLifecycleOwner.lifecycle)
        // attachToRoot is false because the fragment returns the root itself. With the view
        // lifecycle as owner, bound LiveData updates only while the view exists.
        binding = DataBindingUtil.inflate<FragmentPlayerBinding>(inflater, R.layout.fragment_player, container, false)
            .apply {
                lifecycleOwner = this@ShareFragment.viewLifecycleOwner
            }

        // Recreated with each view. scrollToPlayingItem needs it, so it must not be called before
        // onCreateView.
        smoothScroller = InterimTargetScroller(requireContext())

        // Offset 0 is the starting layout: full top space, full corner radius and full side
        // margins on the thumbnail.
        setThumbSlideOffset(0f)

        binding.apply {
            playingList.layoutManager = LinearLayoutManager(requireActivity().applicationContext, RecyclerView.VERTICAL, false)
            playingList.adapter = PlayerMusicListAdapter(this@ShareFragment.viewLifecycleOwner).apply {
                // apply runs before the adapter is assigned, so stable ids are set before
                // RecyclerView registers its observer; RecyclerView throws if this is done after
                // an observer exists.
                setHasStableIds(true)
                itemTouchHelper.attachToRecyclerView(playingList)

                // Move and drop events are tied to the view lifecycle, so they stop when the view
                // is destroyed.
                itemTouchHelper.itemMoveEvent.observeEvent(this@ShareFragment.viewLifecycleOwner, MoveQueueItemLambda(this@ShareFragment))
                itemTouchHelper.itemDropEvent.observeEvent(this@ShareFragment.viewLifecycleOwner, ItemDropHandler(this@ShareFragment))
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        with(viewModel) {
            val stateValue = playbackState.value
            if (stateValue != null) {
                // A null progress counts as 0, and 0 skips the refresh below.
                val preValue = _progress.value ?: 0
                val actions = stateValue.actions
                // Play counts as enabled when ACTION_PLAY is set, or when ACTION_PLAY_PAUSE is set
                // while the state is STATE_PAUSED. With only PLAY_PAUSE during STATE_PLAYING,
                // nothing happens.
                val isPlayEnabled = (actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                    ((actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L && stateValue.state == PlaybackStateCompat.STATE_PAUSED)
                if (isPlayEnabled && preValue != 0) {
                    // Setting 0 and then the old value gives observers two changes even though the
                    // value ends where it began. For example 5000 becomes 0, then 5000 again.
                    _progress.value = 0
                    _progress.value = preValue
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stored in the view model's saved state under "screen_key", with the same screen name the
        // ScreenTracker uses.
        viewModel.savedStateHandle.set("screen_key", "楽曲フルプレイヤー")

        // These observers use viewLifecycleOwner and are removed when the view is destroyed.
        viewModel.playState.observe(viewLifecycleOwner, SwitchObserver3(this, 22))
        viewModel.screenTitleLiveData.observe(viewLifecycleOwner, ObserverDispatcher2(this, 21))
        viewModel.queueLiveData.observe(viewLifecycleOwner, ChangeObserver(this, 22))
        viewModel.currentMusic.observe(viewLifecycleOwner, ScreenObserver(this, 21))
        viewModel.contentsTypeLiveData.observe(viewLifecycleOwner, DispatchingObserver(this, 24))
        viewModel.music.observe(viewLifecycleOwner, PlayerFragmentObserver(this, 1))

        binding.apply {
            // Both the root binding and bottomPlayerControl share the fragment-scoped player view
            // model.
            viewModel = this@ShareFragment.viewModel
            toolbar.viewModel = toolbarViewModel
            bottomPlayerControl.viewModel = this@ShareFragment.viewModel

            // ボタンレイアウトの設定
            playingListButtons.viewModel = playingListEditButtonsViewModel

            // PlayerBottomInfoLayoutのheightを取得して、Scroll領域のmarginを設定
            bottomPlayerControl.controls.let { bottomInfoLayout ->
                bottomInfoLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    // Layout passes can happen before the controls are measured. The listener
                    // keeps waiting until both sizes are non-zero.
                    override fun onGlobalLayout() {
                        if (bottomInfoLayout.measuredWidth > 0 && bottomInfoLayout.measuredHeight > 0) {
                            // The listener removes itself first, so the footer is sent only once.
                            // The footer's height equals the controls' height, which lets the last
                            // rows scroll above them.
                            bottomInfoLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            (playingList.adapter as? PlayerMusicListAdapter)?.submitFooters(
                                arrayListOf<ListItem>(ListItem.FooterPlayerControlMarginItem(bottomPlayerControl.controls.height))
                            )
                        }
                    }
                })
            }
        }

        requireActivity().supportFragmentManager.apply {
            // Registered on the activity's fragment manager under "req_add_my_playlist" for this
            // view's lifetime.
            setFragmentResultListener("req_add_my_playlist", viewLifecycleOwner, AddMyPlaylistResultListener(this@ShareFragment, this@ShareFragment))
        }
    }

    fun setThumbSlideOffset(slideOffset: Float) {
        // The thumbnail height in pixels is the full top space when slideOffset is 0.
        val dp200 = resources.getDimensionPixelSize(R.dimen.player_playlist_thumb_height)

        val thumbSlideY = slideOffset * dp200

        // An offset above 1 returns before anything changes. For example, with dp200 = 600 and
        // offset 1.2, thumbSlideY is 720.
        if (thumbSlideY > dp200) return
        // With dp200 = 600 and offset 0.25: thumbSlideY is 150 and the top margin is 450. At
        // offset 1 the margin is 0.
        val thumbY = dp200 - thumbSlideY.roundToInt()

        binding.spaceNegative.apply {
            val cdLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            // The existing bottom margin is kept as it is here.
            cdLayoutParams.setMargins(cdLayoutParams.leftMargin, thumbY, cdLayoutParams.rightMargin, cdLayoutParams.bottomMargin)
            layoutParams = cdLayoutParams
        }

        // Only the top two corners are rounded; the first four floats are their x/y radii and the
        // bottom four are 0. The radius falls linearly: with radius 16 and offset 0.5 it is 8.
        binding.playListImage.background.let {
            val radius = resources.getDimensionPixelSize(R.dimen.player_playlist_thumb_radius)
            // The cast expects the background drawable to be a GradientDrawable.
            val endRadius = radius * (1 - slideOffset)
            (it as GradientDrawable).cornerRadii = floatArrayOf(endRadius,endRadius,endRadius,endRadius,0f,0f,0f,0f)
        }

        // The side margins shrink the same way; toInt truncates. With a margin of 20 and offset
        // 0.75 the result is 5.
        val thumbMargin = resources.getDimensionPixelSize(R.dimen.player_playlist_thumb_margin) * (1 - slideOffset)

        binding.playListImage.apply {
            val cdLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            cdLayoutParams.setMargins(thumbMargin.toInt(), cdLayoutParams.topMargin, thumbMargin.toInt() , cdLayoutParams.bottomMargin)
            layoutParams = cdLayoutParams
        }
    }

    /** The player's alpha while a screen is shown over it; FragmentResultHandler restores 1. */
    fun setBackgroundAlpha(alpha: Float) {
        // Alpha is applied to the root, so the whole player fades together.
        binding.root.alpha = alpha
    }

    /** An operation on the selected rows (the add to a my playlist) has completed. */
    fun onOperationComplete() {
        clearSelection()
    }

    fun clearSelection() {
        with(viewModel) {
            selectedItems.clear()
            // Written after clear(), so observers always see false here.
            hasSelectedItems.value = selectedItems.isNotEmpty()
        }

        // リストの選択を外す
        (binding.playingList.adapter as? PlayerMusicListAdapter)?.let { adapter ->
            adapter.submitItems(
                adapter.contentItems.map { item ->
                    if (item is ListItem.MusicPlayerItem) {
                        // Every music row has its flag reset to false. The same item objects are
                        // resubmitted, with no copies made.
                        item.viewModel.loadingFlagPublic.value = false
                    }
                    item
                }
            )
        }
    }

    companion object {
        /**
         * The class's simple name, usable as a fragment tag.
         */
        @JvmField
        val TAG = ShareFragment::class.java.simpleName

        /** The title is kept in the arguments under "player", which the toolbar reads. */
        @JvmStatic
        fun newInstance(playerTitle: String): ShareFragment = ShareFragment().apply {
            // The only argument is the title, which the toolbar view model reads lazily.
            arguments = Bundle().apply { putString("player", playerTitle) }
        }

        /**
         * The row is playerQueueIndex − 1, clamped at 0. A queue index of 3 scrolls to row 2; an
         * index of 0 or no current music gives row 0. Nothing scrolls while the list is empty.
         */
        @JvmStatic
        fun scrollToPlayingItem(fragment: ShareFragment) {
            // 現在プレイヤー状態から再生位置を取得. 取得できなければ0
            val index = fragment.viewModel.currentMusic.value?.let { if (it.playerQueueIndex - 1 < 0) 0 else it.playerQueueIndex - 1 } ?: 0
            // リストデータが存在する際のみ
            if (((fragment.binding.playingList.adapter as PlayerMusicListAdapter).contentItems.isNotEmpty())) {
                // スクロールの開始
                fragment.smoothScroller.targetPosition = index
                // The adapter cast and the smoothScroller both require a created view.
                fragment.binding.playingList.layoutManager?.startSmoothScroll(fragment.smoothScroller)
            }
        }

        @JvmStatic
        fun showContextMenu(fragment: ShareFragment) {
            with(fragment.viewModel) {
                // With no current track the menu is not shown.
                val item = music.value ?: return
                // A playlist is built only for PLAYLIST or USER_PLAYLIST content when both the
                // playlist id and the screen title are present. In every other case it is null.
                val playlist = when (contentsTypeLiveData.value) {
                    PlayerPlaylist.ContentsType.PLAYLIST.type -> {
                        playlistIdLiveData.value?.let { id ->
                            screenTitleLiveData.value?.let { name ->
                                ItemPlaylist.Playlist(
                                    id,
                                    name,
                                    "",
                                    "",
                                )
                            }
                        }
                    }
                    // A user playlist gets an empty profile carrying profileIdLiveData's value, or
                    // −1 when that is null.
                    PlayerPlaylist.ContentsType.USER_PLAYLIST.type -> {
                        playlistIdLiveData.value?.let { id ->
                            screenTitleLiveData.value?.let { name ->
                                ItemPlaylist.User(
                                    id,
                                    name,
                                    "",
                                    "",
                                    profile = Profile.EMPTY.copy(profileIdLiveData.value ?: -1L),
                                )
                            }
                        }
                    }
                    else -> null
                }
                val screenKey = getScreenKey()
                // The menu title falls back to an empty string.
                val ctxPlayerMenuTitle = fragment.toolbarViewModel.title.get() ?: ""

                val playerBottomSheetDialogFragment = PlayerQueueDialogFragment()
                val bundle = Bundle()
                // Local tracks get the local menu. Cloud tracks get the playlist variant only when
                // a playlist was built. Any other track type puts no "ctx_menu" entry in the
                // bundle.
                if (item is ItemMusic.Local) {
                    bundle.putSerializable("ctx_menu", CtxMenu.LocalMusic(item))
                } else if (item is ItemMusic.Cloud) {
                    if(playlist != null) {
                        bundle.putSerializable("ctx_menu", CtxMenu.CloudMusicWithPlaylist(item, playlist))
                    } else {
                        bundle.putSerializable("ctx_menu", CtxMenu.CloudMusic(item))
                    }
                }
                bundle.putString("from_screen_key", screenKey)
                bundle.putString("ctx_screen_title", ctxPlayerMenuTitle)

                playerBottomSheetDialogFragment.arguments = bundle
                // Shown on the parent fragment manager under the tag "navigation_bottom_sheet".
                playerBottomSheetDialogFragment.show(fragment.parentFragmentManager, "navigation_bottom_sheet")
            }
        }
    }
}
