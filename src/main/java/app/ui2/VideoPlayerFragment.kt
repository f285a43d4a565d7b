/*
 * Hosts a video player screen that builds an ExoPlayerView in code, wires its control buttons and
 * playback events to ExoVideoPlayerViewModel, and switches between a full-window form and a
 * smaller form. It does the switching by setting display modes on the activity's shared view
 * model. Clicks flow from the control views into the view model's control objects, which the
 * fragment observes in onCreate. Player events flow back through handlers registered on the view's
 * videoEventBehavior. onCreateView must run before onActivityCreated, because the bindings and
 * exoPlayerView it creates are used there and in every later callback. FragmentDismisser finds the
 * instance by TAG and removes it after releasing the player, with or without a slide-out
 * animation.
 */
package app.ui2

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.ui.DefaultTimeBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import kotlin.NoWhenBranchMatchedException
import app.event.Event
import app.observer.ChangeDispatcher
import app.observer.ScreenObserver
import app.observer.SwitchObserver
import app.databinding.FragmentVideoPlayerBinding
import app.databinding.PlaceholderBinding as LayoutVideoExoShutterBinding
import app.viewmodel2.ExoVideoPlayerViewModel
import app.viewmodel2.ExoVideoPlayerViewModelFactory
import app.webclient.NetworkChecker
import app.analytics2.AnalyticsLogger
import app.player.ExoPlayerView
import app.common.EventFactory.filterActive as downloadIdsExcept
import app.livedata.observeEvent
import app.media.VideoEvents

@AndroidEntryPoint
class VideoPlayerFragment : HiltVideoPlayerFragment() {

    /**
     * Read once from the arguments on first use, and false when there are no arguments or no such
     * key. True skips the forced mute and setUpPlayer in onActivityCreated, so the player keeps
     * its current display mode and mute state.
     */
    private val isMiniPlayerResume: Boolean by lazy {
        arguments?.getBoolean("mini_video_player_is_resume", false) ?: false
    }

    lateinit var binding: FragmentVideoPlayerBinding
    /**
     * Both bindings are inflated in onCreateView. The shutter binding's root is passed to
     * ExoPlayerView and is not added to the fragment layout here.
     */
    lateinit var shutterBinding: LayoutVideoExoShutterBinding
    /**
     * Built on first access through a factory made from the arguments: the video array, the start
     * index (0 when absent), a field id (empty when absent) and the resume flag. Once the view
     * model exists, argument changes made after that do not reach it.
     */
    val videoPlayerViewModel: ExoVideoPlayerViewModel by viewModels {
        val videos = arguments?.getSerializable("mini_video_player") as Array<ItemVideo>
        val target = arguments?.getInt("mini_video_player_target") ?: 0
        val id = arguments?.getString("mini_video_player_field_id") ?: ""
        ExoVideoPlayerViewModelFactory(assistedFactory, videos, target, id, isMiniPlayerResume)
    }
    @Inject
    lateinit var assistedFactory: ExoVideoPlayerViewModel.Factory

    /**
     * Activity-scoped view model. In onDestroy, setUpPlayer and detachPlayer, each display mode
     * change is followed by a new fullScreenEvent value.
     */
    val mainViewModel by activityViewModels<MainActivityForPlayerViewModel>()

    /**
     * Built in onCreateView and used by observers, event handlers and FragmentDismisser. Reading
     * it before onCreateView throws an uninitialized-property error.
     */
    lateinit var exoPlayerView: ExoPlayerView

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger
    /**
     * Used only in playVideo, to decide whether caching runs.
     */
    @Inject
    lateinit var connectivityHelper: NetworkChecker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_player, container, false)
        shutterBinding = DataBindingUtil.inflate(inflater, R.layout.layout_video_exo_shutter, container, false)
        // Both bindings use the view lifecycle, so their LiveData bindings stop when the view is
        // destroyed rather than when the fragment is.
        binding.lifecycleOwner = viewLifecycleOwner
        shutterBinding.lifecycleOwner = viewLifecycleOwner

        exoPlayerView = ExoPlayerView(requireContext(), requireActivity(), binding.miniPlayerLayout,
            binding.contentLayout, shutterBinding.root)
        // ConstraintSet addresses views by id, so without a generated id the connections below
        // would have no view to target.
        exoPlayerView.id = View.generateViewId()
        exoPlayerView.isFocusableInTouchMode = true
        exoPlayerView.setSavedDrmLicenseServer(videoPlayerViewModel.getAccessToken())

        // Playback can read through a cache data source layered on the plain URL source, using the
        // cache at the view model's save location. The URL source is also set on its own as the
        // direct data source.
        val dataSourceFactory = videoPlayerViewModel.playerUseCase.secondRepository.createUrlDataSource(null)
        exoPlayerView.setDataSourceFactory(dataSourceFactory)
        exoPlayerView.setCacheDataSourceFactory(
            videoPlayerViewModel.playerUseCase.secondRepository.createCacheDataSource(
                dataSourceFactory,
                videoPlayerViewModel.downloadCacheUseCase.deviceRepository.getCache(
                    videoPlayerViewModel.getSaveLocation())
            )
        )

        // Index 0 makes the player the first child of contentLayout, so views declared in the
        // layout draw on top of it.
        binding.contentLayout.addView(exoPlayerView, 0)
        // Each control object is used here as a click listener and is also observed in onCreate,
        // where its changes are handled. Both favorite buttons share favoriteControl.
        exoPlayerView.controlView.findViewById<View>(R.id.button_back_normal).setOnClickListener(videoPlayerViewModel.playControl)
        exoPlayerView.controlView.findViewById<View>(R.id.button_rotate).setOnClickListener(videoPlayerViewModel.pauseControl)
        exoPlayerView.controlView.findViewById<View>(R.id.sec_rewind).setOnClickListener(videoPlayerViewModel.rewindControl)
        exoPlayerView.controlView.findViewById<View>(R.id.sec_fast_forward).setOnClickListener(videoPlayerViewModel.fastForwardControl)
        exoPlayerView.controlView.findViewById<View>(R.id.full_video_play).setOnClickListener(videoPlayerViewModel.stopControl)
        exoPlayerView.controlView.findViewById<View>(R.id.back_video).setOnClickListener(videoPlayerViewModel.repeatControl)
        exoPlayerView.controlView.findViewById<View>(R.id.skip_video).setOnClickListener(videoPlayerViewModel.shuffleControl)
        exoPlayerView.controlView.findViewById<View>(R.id.button_favorite).setOnClickListener(videoPlayerViewModel.favoriteControl)
        exoPlayerView.controlView.findViewById<View>(R.id.button_not_favorite).setOnClickListener(videoPlayerViewModel.favoriteControl)
        exoPlayerView.controlView.findViewById<DefaultTimeBar>(R.id.exo_progress)
            .addListener(videoPlayerViewModel.gestureHandler)
        // Touches on the player go to cellularStatus. Scrubbing the time bar goes to
        // gestureHandler, which onCreate also observes.
        exoPlayerView.setOnTouchListener(videoPlayerViewModel.cellularStatus)

        updateVideoControlsMargin()
        // Each VideoEvents channel gets one handler bound to this fragment. They are attached
        // before initMediaController receives videoEventBehavior, so every event dispatched from
        // then on has a handler.
        exoPlayerView.videoEventBehavior.run {
            itemSelected += ExoPlayerSetupHandler(this@VideoPlayerFragment)
            playbackReleased += PlayVideoAction2(this@VideoPlayerFragment)
            sizeChanged += ClearLoadingStateAction(this@VideoPlayerFragment)
            itemStarted += VideoCloudPlayHandler(this@VideoPlayerFragment)
            itemStopped += ReceiverRegisterAction(this@VideoPlayerFragment)
            itemEnded += ReceiverUnregisterAction(this@VideoPlayerFragment)
            playbackProgress += PlaybackStateObserver(this@VideoPlayerFragment)
            backgroundScreenEntered += ExoPlayerPlaybackHandler(this@VideoPlayerFragment)
            backgroundScreenExited += VideoSelectionHandler(this@VideoPlayerFragment)
            backgroundScreenReset +=
                VideoPlayerCallback(this@VideoPlayerFragment)
            seekRequested += PlaybackStateAction(this@VideoPlayerFragment)
            bufferingProgress += SetTitleAction(this@VideoPlayerFragment)
            playbackPositionUpdate += PlayerResetAction2(this@VideoPlayerFragment)
            playheadUpdated += PlayerControlsLayout(this@VideoPlayerFragment)
            playbackTimeUpdated += BackPressedAction(this@VideoPlayerFragment)
            playbackError += VideoEventListenerP(this@VideoPlayerFragment)
            itemCompleted += ResetDownloadsHandler(this@VideoPlayerFragment)
        }
        videoPlayerViewModel.initMediaController(exoPlayerView.videoEventBehavior)

        // The player's constraints are cleared and replaced by connections to all four parent
        // edges. With width MATCH_CONSTRAINT the player spans the parent horizontally. With
        // WRAP_CONTENT height and both vertical edges connected, it is centered vertically.
        val constraintSet = ConstraintSet()

        val playerViewId = exoPlayerView.id
        constraintSet.clone(binding.contentLayout)
        constraintSet.clear(playerViewId)

        constraintSet.connect(playerViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(playerViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        constraintSet.connect(playerViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(playerViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

        constraintSet.applyTo(binding.contentLayout)

        val lp = exoPlayerView.layoutParams
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ConstraintSet.MATCH_CONSTRAINT
        exoPlayerView.layoutParams = lp

        return binding.root
    }

    /**
     * Sets the controls' right and bottom margins to the part of the display that the app window
     * does not cover, such as a navigation bar. For example, a real size of 1080x2400 and an app
     * size of 1080x2274 give a bottom margin of 126 and a right margin of 0. Rotated to 2400x1080
     * and 2274x1080, they give right 126 and bottom 0. Left and top margins are kept.
     */
    fun updateVideoControlsMargin() {
        val display = requireActivity().windowManager.defaultDisplay
        val real = Point(0, 0)
        val app = Point(0, 0)
        display.getRealSize(real)
        display.getSize(app)

        val bottomMargin = real.y - app.y
        val rightMargin = real.x - app.x

        val controls = exoPlayerView.controlView.findViewById<View>(R.id.video_controls_container)
        val params = controls.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(params.leftMargin, params.topMargin, rightMargin, bottomMargin)
        controls.layoutParams = params
    }

    /**
     * Rotation changes both the real and the app sizes, so the margins are recomputed. This
     * callback runs only when the activity handles the configuration change itself instead of
     * being recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateVideoControlsMargin()
    }

    /**
     * The full-screen check has to come before release, because it queries the player view's
     * state.
     */
    override fun onDestroy() {
        // A player removed in its full form (dismissed, replaced) gives the window back (mode 0: restoreWindowLayout).
        if (exoPlayerView.isFullScreen()) {
            mainViewModel.setPlayerDisplayMode(0)
            mainViewModel.fullScreenEvent.value = Event(Unit)
        }
        exoPlayerView.release()
        super.onDestroy()
    }

    /**
     * If playback is still flagged as running on resume, the stopped (play) event is dispatched
     * with no item so its handlers resume it.
     */
    override fun onResume() {
        super.onResume()
        if (exoPlayerView.playing.get()) {
            exoPlayerView.videoEventBehavior.itemStopped.dispatch(VideoEvents.ItemStopped.Param(null))
        }
    }

    /**
     * Runs after onCreateView, so the bindings and exoPlayerView already exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = videoPlayerViewModel
        shutterBinding.setViewModel(videoPlayerViewModel)

        // When verifyState fails, the fragment is dismissed at once. Returning here skips the
        // observers and setUpPlayer, so nothing reacts to state while the slide-out runs.
        if (!videoPlayerViewModel.verifyState()) {
            FragmentDismisser.dismissWithAnimation(requireActivity())
            return
        }

        // These observers use viewLifecycleOwner, so they are dropped with the view and added
        // again if the view is recreated. The same observer class can appear with different
        // numbers, such as PlayerObserver with 0 here and 1 in onCreate.
        videoPlayerViewModel.run {
            currentItem.observe(viewLifecycleOwner, ChangeDispatcher(this@VideoPlayerFragment, 8))
            // drmInfoChanged carries whatever currentItem holds when videoInfo changes, which can
            // be null if no item has been set.
            videoInfo.observe(viewLifecycleOwner, Observer { exoPlayerView.videoEventBehavior.drmInfoChanged.dispatch(VideoEvents.DrmInfoChanged.Param(currentItem.value, it)) })
            selectedItem.observe(viewLifecycleOwner, DispatchingObserver(this@VideoPlayerFragment, 7))
            title.observe(viewLifecycleOwner, ChangeObserver(this@VideoPlayerFragment, 6))
            artist.observe(viewLifecycleOwner, ScreenObserver(this@VideoPlayerFragment, 7))
            tieup.observe(viewLifecycleOwner, SwitchObserver3(this@VideoPlayerFragment, 6))
            // The emitted drawable becomes the play button's icon.
            movieIcon.observe(viewLifecycleOwner, PlayerObserver(this@VideoPlayerFragment, 0))
            favoriteState.observe(viewLifecycleOwner, ExoControlObserver(this@VideoPlayerFragment, 0))
        }

        // A fresh open starts muted and in the full form, while a resumed mini player skips both.
        // In either case auto-show is turned off, so the controller does not appear on its own
        // when playback state changes.
        if (!isMiniPlayerResume) {
            videoPlayerViewModel.mutableMuteState.value = true
            setUpPlayer()
        }
        exoPlayerView.setControllerAutoShow(false)
    }

    /**
     * These observers use the fragment itself as owner, so they last from onCreate to onDestroy
     * and survive view recreation; each is added once per instance. The first access to
     * videoPlayerViewModel here is what builds it through the factory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoPlayerViewModel.run {
            wifiDownloadState.observeEvent(this@VideoPlayerFragment, PlayerPlaybackToggle(this@VideoPlayerFragment))
            connectionState.observe(this@VideoPlayerFragment, Observer(PlayerViewClickListener(this@VideoPlayerFragment)))
            cellularDownloadState.observeEvent(this@VideoPlayerFragment, PlaybackToggleAction(this@VideoPlayerFragment))
            cellularPlayState.observe(this@VideoPlayerFragment, PlayerObserver(this@VideoPlayerFragment, 1))
            unitEvent.observeEvent(this@VideoPlayerFragment, ViewModelScopeLauncher(this, this@VideoPlayerFragment))
            backEvent.observeEvent(this@VideoPlayerFragment, VideoPlayerFullscreenListener(this@VideoPlayerFragment))
            nextEvent.observeEvent(this@VideoPlayerFragment, ShowToastMessage(this@VideoPlayerFragment))
            seekBackEvent.observeEvent(this@VideoPlayerFragment, VideoPlayerShutterListener(this@VideoPlayerFragment, this@VideoPlayerFragment, this))
            seekForwardEvent.observeEvent(this@VideoPlayerFragment, ObserveItemAction(this@VideoPlayerFragment, this@VideoPlayerFragment, this))
            messageEvent.observe(this@VideoPlayerFragment, Observer(PlayerStopLambda(this@VideoPlayerFragment)))
            actionEvent.observeEvent(this@VideoPlayerFragment, VideoPlaybackToggleHandler(this, this@VideoPlayerFragment))
            stopControl.observe(this@VideoPlayerFragment, VideoStateObserver(this@VideoPlayerFragment, this, 0))
            fastForwardControl.observe(this@VideoPlayerFragment, LiveDataDispatchObserver(1, this@VideoPlayerFragment, this))
            rewindControl.observe(this@VideoPlayerFragment, SwitchObserver(1, this@VideoPlayerFragment, this))
            shuffleControl.observe(this@VideoPlayerFragment, VideoPlayerShuffleListener(this@VideoPlayerFragment, this, this))
            repeatControl.observe(this@VideoPlayerFragment, VideoPlayerRepeatListener(this@VideoPlayerFragment, this, this))
            favoriteControl.observe(this@VideoPlayerFragment, LiveDataObserver(this@VideoPlayerFragment, this, this, 0))
            pauseControl.observe(this@VideoPlayerFragment, VideoPlayerStateListener(this@VideoPlayerFragment))
            playControl.observe(this@VideoPlayerFragment, ExoControlObserver(this@VideoPlayerFragment, 1))
            gestureHandler.observe(this@VideoPlayerFragment, VideoStateObserver(this@VideoPlayerFragment, this, 1))
            progressTracker.observeEvent(this@VideoPlayerFragment, ExoPlayerReleaseIfPlaying(this@VideoPlayerFragment))
        }
    }

    fun setUpPlayer() {
        // The full form (mode 13): the activity gives the player the whole window (landscape, no system bars) before
        // the player is marked ready and takes key focus.
        mainViewModel.setPlayerDisplayMode(13)
        mainViewModel.fullScreenEvent.value = Event(Unit)
        exoPlayerView.setReady(true)
        // Key events go to progressTracker, which onCreate also observes. detachPlayer clears this
        // listener again.
        exoPlayerView.setOnKeyListener(videoPlayerViewModel.progressTracker)
        exoPlayerView.requestFocus()
        videoPlayerViewModel.mutableAutoPlay.value = true
        // Recomputed after the mode change, since that change can alter the app window size.
        updateVideoControlsMargin()

        // Created with the analytics logger, a fixed screen name and the view lifecycle, and not
        // stored in a field.
        ScreenTracker(
            firebaseAnalyticsHelper,
            "\u30df\u30e5\u30fc\u30b8\u30c3\u30af\u30d3\u30c7\u30aa\u30d5\u30eb\u30d7\u30ec\u30a4\u30e4\u30fc",
            viewLifecycleOwner.lifecycle
        )
    }

    /**
     * Reverses setUpPlayer's player state but switches to mode 12, not 0, so the window is not
     * restored here. onDestroy resets to 0 only if the player is still full screen at that point.
     */
    fun detachPlayer() {
        exoPlayerView.setReady(false)
        exoPlayerView.setOnKeyListener(null)
        videoPlayerViewModel.mutableAutoPlay.value = false
        mainViewModel.setPlayerDisplayMode(12)
        mainViewModel.fullScreenEvent.value = Event(Unit)
    }

    /**
     * Picks the display mode from the player's current form, checks authorization, optionally
     * schedules caching, and then starts playback at the preferred quality. Caching runs only when
     * there is a valid network, offline mode is on and the user is not a shop user. Unlike the
     * other mode changes, this one posts no fullScreenEvent.
     */
    fun playVideo(video: ItemVideo) {
        mainViewModel.setPlayerDisplayMode(if (exoPlayerView.isFullScreen()) 13 else 12)
        videoPlayerViewModel.validateAuthorization(video)
        videoPlayerViewModel.run {
            if (connectivityHelper.hasValidNetwork() && isOfflineMode() && !shopUseCase.isShopUser()) {
                val autoCacheChoice = settingUseCase.repository.cacheSaveDuringPlaybackVideo.value
                // Ordinal 0 only restarts downloads, passing null and the priority index's current
                // downloads through downloadIdsExcept. No new videos are queued.
                if (autoCacheChoice.ordinal == 0) {
                    val tracker = downloaderUseCase.videoDownloadTracker
                    tracker.restartDownloads(downloadIdsExcept(null, tracker.downloadManagerUseCase.service.getPriorityVideoIndex().currentDownloads))
                } else {
                    // How many videos after the current one are cached ahead
                    val extraCount = when (autoCacheChoice.ordinal) {
                        1 -> 0
                        2 -> 1
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Null when the current item is not a Cloud video.
                    val playingId = (currentItem.value as? ItemVideo.Cloud)?.trackId?.toString()
                    downloaderUseCase.videoDownloadTracker.restartDownloads(
                        downloadIdsExcept(playingId, downloadManager.currentDownloads))
                    val startIndex = currentIndex.get()
                    val cacheTargets = ArrayList<ItemVideo.Cloud>()
                    for (offset in 0..extraCount) {
                        val index = startIndex + offset
                        // Running past the end of the list ends the walk, so the indices collected
                        // so far are still cached.
                        // Playback below still starts either way.
                        if (index >= itemVideos.size) {
                            break
                        }
                        (itemVideos[index] as? ItemVideo.Cloud)?.let { cacheTargets.add(it) }
                    }
                    // If no checked item is a Cloud video, the list is empty and no cache call is
                    // made.
                    if (cacheTargets.isNotEmpty()) {
                        downloaderUseCase.cachePriorityVideos(cacheTargets.toList())
                    }
                }
            }
        }
        exoPlayerView.startPlayback(video, videoPlayerViewModel.getQualityPreference())
        // The skip button is enabled only when another item follows. At index 4 of 5 items, 5 >=
        // 5, so skip is disabled; at index 3 it stays enabled.
        exoPlayerView.controlView.findViewById<View>(R.id.skip_video).isEnabled = !(
                videoPlayerViewModel.currentIndex.get().plus(1) >= videoPlayerViewModel.itemVideos.size
                )
    }

    /**
     * The activity passed in must be an AppCompatActivity, or the cast throws.
     */
    object FragmentDismisser {
        /**
         * Does nothing when no fragment is found under TAG. Otherwise it detaches a playing
         * player, reports the stop, and starts a slide-out on the root view. The fragment is
         * removed only when the animation ends, so the view stays visible while it slides.
         */
        fun dismissWithAnimation(activity: FragmentActivity) {
            with(activity as AppCompatActivity) {
                val videoPlayerFragment = supportFragmentManager.findFragmentByTag(TAG) as? VideoPlayerFragment ?: return
                val manager = supportFragmentManager
                val animation = AnimationUtils.loadAnimation(videoPlayerFragment.activity, R.anim.slide_out_bottom).also {
                    it.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}
                        override fun onAnimationRepeat(animation: Animation) {}
                        override fun onAnimationEnd(animation: Animation) {
                            removeFragment(videoPlayerFragment, manager)
                        }
                    })
                }
                with (videoPlayerFragment) {
                    if (exoPlayerView.isPlaying()) {
                        detachPlayer()
                    }
                    mainViewModel.playerStopped()
                    binding.root.startAnimation(animation)
                }
            }
        }

        /**
         * Removes the fragment immediately, with no animation. onDismissed runs after the commit,
         * or right away when no fragment is found, so callers are notified in both cases.
         * commitNowAllowingStateLoss runs synchronously and does not throw after state is saved.
         */
        fun removeFragment(activity: Activity, onDismissed: (() -> Unit)?) {
            with (activity as AppCompatActivity) {
                val videoPlayerFragment = supportFragmentManager.findFragmentByTag(TAG) as? VideoPlayerFragment
                if (videoPlayerFragment != null) {
                    val manager = supportFragmentManager
                    with(videoPlayerFragment) {
                        videoPlayerViewModel.updatePlaybackState(false)
                        mainViewModel.isPreparing.value = true
                        exoPlayerView.release()
                        mainViewModel.playerStopped()
                        manager.beginTransaction().remove(this).commitNowAllowingStateLoss()
                        onDismissed?.invoke()
                    }
                } else {
                    onDismissed?.invoke()
                }
            }
        }

        /**
         * Runs the same steps as the public removeFragment, without a callback. It acts on the
         * fragment captured when the animation started, even if TAG now names a different one.
         */
        private fun removeFragment(videoPlayerFragment: VideoPlayerFragment, manager: FragmentManager) {
            videoPlayerFragment.run {
                videoPlayerViewModel.updatePlaybackState(false)
                mainViewModel.isPreparing.value = true
                exoPlayerView.release()
                mainViewModel.playerStopped()
                manager.beginTransaction().remove(videoPlayerFragment).commitNowAllowingStateLoss()
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = VideoPlayerFragment::class.java.simpleName
    }
}
