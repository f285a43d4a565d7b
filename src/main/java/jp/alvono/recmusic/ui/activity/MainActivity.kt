/*
 * Hosts the main screen: tab and detail fragments on one back stack, a bottom navigation bar, and
 * a container for the mini and full players. onCreate applies system UI flags and acts once on the
 * launch intent's action. It then inflates the binding and attaches observers to the main, player,
 * info and login view models. It also saves the starting constraint set and container size into
 * playerViewModel so that restoreWindowLayout can put them back later. Back stack entries and
 * fragment tags use fragment simple class names, and selectNavigationItem, popToRootTab,
 * isTopBackStackEntry and onAttachFragment rely on this to keep the bottom tab in step. Results
 * from other activities come in through onActivityResult by request code, and links come in
 * through onNewIntent.
 */
package jp.alvono.recmusic.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.animation.AnimationUtils
import android.window.OnBackInvokedDispatcher
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.customview.widget.ViewDragHelper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.analytics2.AnalyticsLogger
import app.databinding.MainActivityPlayerBinding as ActivityMainBinding
import app.event.Event
import app.livedata.observeEvent
import app.ui2.AlbumDetailFragment
import app.ui2.AnimationEndListener2
import app.ui2.ArtistDetailFragment
import app.ui2.HomeFragment
import app.ui2.LibraryFragment
import app.ui2.MiniPlayerFragment
import app.ui2.OtherMenuFragment
import app.ui2.ShareFragment
import app.ui2.PlaylistDetailFragment
import app.ui2.ContextMenuDialogFragment
import app.ui2.SearchThemeFragment
import app.ui2.VideoPlayerContainerAttach
import app.ui2.VideoPlayerFragment
import javax.inject.Inject
import jp.alvono.recmusic.ApplicationLifecycleHelper
import jp.alvono.recmusic.R
import jp.alvono.recmusic.RecMusicApplication
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.SchemeTransition
import jp.alvono.recmusic.service.PushApiService
import jp.alvono.recmusic.ui.viewmodel.InfoViewModel
import jp.alvono.recmusic.ui.viewmodel.LoginViewModel
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import app.observer.NavigationItemSelectedListener
import app.dialog.DialogActions
import app.dialog.SchemeNavigator
import app.observer.MainActivityObserver
import app.observer.ChangeDispatcher
import app.observer.DispatchObserver
import app.observer.DispatchingObserver
import app.observer.FullScreenObserver
import app.observer.MainActivityClearAction
import app.observer.MainActivityDialogAction
import app.observer.MainActivityFaqAction
import app.observer.MainActivityOpenDateSettingsAction
import app.observer.MainActivityRefreshAction
import app.observer.MainActivityRefreshPlayerAction
import app.observer.MainActivityHistoryUriObserver
import app.observer.MainActivityOpenDialogAction
import app.observer.MainActivityPlaybackObserverAction
import app.observer.MainActivityPlayerAbortAction
import app.observer.MainActivityPlayerDialogAction
import app.observer.MainActivityPlayerStateAction
import app.observer.MainActivityShowDialogAction
import app.observer.MainActivityShowFragmentAction
import app.observer.MainActivityBackInvokedCallback
import app.observer.MainActivityBase
import app.observer.LoginStringAction
import app.observer.ScreenObserver
import app.observer.SwitchObserver
import app.livedata.observeChanges
import app.ui3.MainNavigator
import app.ui.setStatusBarColor2
import app.viewmodel2.MainActivityViewModelFactory
import app.viewmodel2.MainViewModel

class MainActivity : MainActivityBase(), DialogActions, SchemeNavigator {
    /**
     * Resolved on first use from the application object, which must be a RecMusicApplication or
     * the cast throws a ClassCastException.
     */
    val dialogManager by lazy {
        (application as RecMusicApplication).dialogManager()
    }
    /**
     * Shared with the application. onBackPressed sets its finishedByBack flag, and onDestroy reads
     * and then resets it.
     */
    val lifecycleHelper: ApplicationLifecycleHelper by lazy {
        (application as RecMusicApplication).applicationLifecycleHelper
    }
    /**
     * The factory lambda runs lazily on first access, so assistedFactory must already be injected
     * by then. The intent data is read only when the view model is first created; because a
     * ViewModel survives recreation, later intents do not change it.
     */
    private val mainViewModel: MainViewModel by viewModels { MainActivityViewModelFactory(assistedFactory, intent.getData()) }

    @Inject
    lateinit var assistedFactory: MainViewModel.Factory

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    val playerViewModel: MainActivityForPlayerViewModel by viewModels()
    private val infoViewModel: InfoViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()

    lateinit var binding: ActivityMainBinding
    /**
     * Holds the night-mode bits of the configuration, set in onCreate and -1 before that.
     * onConfigurationChanged compares against it to detect a day/night switch, and
     * restoreWindowLayout uses it to pick the status bar icon style.
     */
    private var uiMode: Int = -1

    /**
     * Maps a fragment's simple class name to a bottom navigation item by writing the item id into
     * positionData, which must really be a MutableLiveData or the cast throws. Any name that is
     * not one of the four tab fragments leaves the selection unchanged.
     */
    fun selectNavigationItem(name: String) {
        val direct = mainViewModel.positionData as MutableLiveData<Int>
        when (name) {
            HomeFragment::class.java.getSimpleName() -> {
                direct.value = R.id.navigation_home
            }

            SearchThemeFragment::class.java.getSimpleName() -> {
                direct.value = R.id.navigation_search
            }

            LibraryFragment::class.java.getSimpleName() -> {
                direct.value = R.id.navigation_library
            }

            OtherMenuFragment::class.java.getSimpleName() -> {
                direct.value = R.id.navigation_menu
            }

            else -> {
            }
        }
    }

    fun popToRootTab() {
        val backStackEntryCount = supportFragmentManager.getBackStackEntryCount()
        // Scans downward starting one below the top entry, because onBackPressed calls this before
        // the top is popped. Example: with a stack of Home, AlbumDetail, Library, ArtistDetail
        // (count 4), the scan starts at index 2, finds Library and selects that tab. If no tab
        // name is found, nothing changes.
        for (index in backStackEntryCount - 2 downTo 0) {
            val entry = supportFragmentManager.getBackStackEntryAt(index)
            val tag: String? = entry.getName()
            if (tag != null && listOf(
                    HomeFragment::class.java.getSimpleName(),
                    SearchThemeFragment::class.java.getSimpleName(),
                    LibraryFragment::class.java.getSimpleName(),
                    OtherMenuFragment::class.java.getSimpleName()
                ).contains(tag)
            ) {
                selectNavigationItem(tag)
                return
            }
        }
    }

    private fun isTopBackStackEntry(name: String): Boolean {
        // An empty back stack gives false. TextUtils.equals treats a null entry name as unequal to
        // any non-null name.
        if (supportFragmentManager.getBackStackEntryCount() <= 0) {
            return false
        }
        val index = supportFragmentManager.getBackStackEntryCount() - 1
        return TextUtils.equals(
            name,
            supportFragmentManager.getBackStackEntryAt(index).getName()
        )
    }

    /**
     * Runs each time a fragment resumes (see onCreate) and again from restoreWindowLayout. Home
     * and Library get the transparent bar, dialogs and ShareFragment keep whatever color is
     * current, and every other fragment gets the base background.
     */
    fun updateStatusBar(fragment: Fragment) {
        val isTransparent =
            fragment is LibraryFragment || fragment is HomeFragment
        // These fragments keep the current status bar color
        val keepsCurrentColor = fragment is DialogFragment || fragment is ShareFragment

        if (isTransparent) {
            setStatusBarColor2(R.color.status_bar_transparent)
        } else if (!keepsCurrentColor) {
            setStatusBarColor2(R.color.base_background)
        }
    }

    fun openMiniVideoPlayer(
        event: Triple<List<ItemVideo>, Int, String>,
        isResume: Boolean
    ) {
        // The display mode is set before the fragment is built and attached. The list becomes an
        // array so it can be stored as one serializable argument, alongside the target index,
        // field id and resume flag.
        playerViewModel.setPlayerDisplayMode(11)
        val list = event.first.toTypedArray()
        val videoTarget = event.second
        val fieldId = event.third
        val fragment = VideoPlayerFragment()
        val args = Bundle()
        args.putSerializable("mini_video_player", list)
        args.putInt("mini_video_player_target", videoTarget)
        args.putString("mini_video_player_field_id", fieldId)
        args.putBoolean("mini_video_player_is_resume", isResume)
        fragment.setArguments(args)
        VideoPlayerFragment.FragmentDismisser.removeFragment(
            this,
            VideoPlayerContainerAttach(this, fragment)
        )
    }

    fun openHome(
        parameter: List<SchemeTransition>?
    ) {
        // Returns without doing anything if Home is already the top entry, so no duplicate Home is
        // pushed. A null parameter takes the transitions the activity was opened with (a link, a
        // widget item, a notice), once; then it is passed on as an empty list.
        if (isTopBackStackEntry(HomeFragment::class.java.getSimpleName())) {
            return
        }
        val transitions = parameter ?: mainViewModel.schemeTransitionList.also { mainViewModel.schemeTransitionList = null }
        HomeFragment.Companion.show(this, transitions ?: emptyList(), false)
    }

    /**
     * Passes the given activity, not this one, on to showFaqDialog.
     */
    override fun showCustomDialog(activity: AppCompatActivity, type: Int) {
        showFaqDialog(activity, type)
    }

    /**
     * Undoes the full-screen player layout. It shows the system bars, restores the status bar for
     * the top fragment, locks to portrait, and puts back the container size and constraints that
     * onCreate saved. It also rebuilds the drag helper and clears the expanding flag.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun restoreWindowLayout() {
        val window = getWindow()
        if (window != null) {
            val decorView = window.getDecorView()
            WindowInsetsControllerCompat(window, decorView)
                .show(WindowInsetsCompat.Type.systemBars())
            // Light status bar icons are set only in day mode. In night mode, or before onCreate
            // has set uiMode, the bar's appearance is left as it is.
            if (uiMode == Configuration.UI_MODE_NIGHT_NO) {
                WindowInsetsControllerCompat(
                    window,
                    decorView
                ).isAppearanceLightStatusBars = true
            }

            val fragmentManager = supportFragmentManager
            if (fragmentManager.getBackStackEntryCount() > 0) {
                // The top back stack entry's name is used as a fragment tag, which works because
                // entries and tags share names. If no fragment is found, the status bar is not
                // updated.
                val currentFragment =
                    fragmentManager
                        .findFragmentByTag(
                            fragmentManager.getBackStackEntryAt
                            (fragmentManager.getBackStackEntryCount() - 1)
                                .getName()
                        )
                if (currentFragment != null) {
                    updateStatusBar(currentFragment)
                }
            }
        }
        // An IllegalStateException from the orientation request is swallowed so that the rest of
        // the layout is still restored.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        } catch (e: IllegalStateException) {
        }
        val playerContainer = binding.fragmentContainer
        val layoutParams = playerContainer.layoutParams
        // These are the container's own layout sizes, as inflated and captured in onCreate.
        layoutParams.height = playerViewModel.miniPlayerHeight
        layoutParams.width = playerViewModel.miniPlayerWidth
        playerContainer.layoutParams = layoutParams
        playerViewModel.constraintSet?.applyTo(binding.contentLayout)

        val dragView = binding.fullPlayer
        // A new ViewDragHelper with sensitivity 1.0 replaces the drag view's current helper, using
        // the view's own DragCallback.
        dragView.dragHelper = ViewDragHelper.create(
            dragView,
            1.0f,
            dragView.DragCallback()
        )

        // Clearing this flag stops onConfigurationChanged from running the restore again. The
        // orientation observers are removed because portrait is now fixed.
        playerViewModel.isSheetExpanding.value = false
        playerViewModel.orientation.removeObservers(this)
    }

    /**
     * Handles three request codes (1000, 1100 and 1200). Each one ignores any result that is not
     * RESULT_OK and any result with null data, except that 1100 still refreshes the widget without
     * data.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            if (resultCode != Activity.RESULT_OK) {
                return
            }
            if (data != null) {
                // The dismissed flag is handled on its own, before and apart from whatever
                // result_type action follows, so one result can both stop the player and navigate.
                if (data.getBooleanExtra("dismissed", false)) {
                    playerViewModel.playerStopped()
                    slideOutPlayerFragment(this)
                }
                val action = data.getSerializableExtra("result_type")
                if (action is PlayerActivity.PlayerAction.AlbumDetailAction) {
                    val item: ItemAlbum = action.itemAlbum
                    // The launching fragment is the first one the manager holds. With no
                    // fragments, nothing opens.
                    val currentFragment: Fragment? = supportFragmentManager.getFragments().firstOrNull()
                    // Only cloud albums open a detail screen; other album kinds are ignored. The
                    // artist and playlist branches below likewise require a cloud artist or a
                    // non-null playlist.
                    if (currentFragment != null && item is ItemAlbum.Cloud) {
                        AlbumDetailFragment.launch(currentFragment, item)
                    }
                } else if (action is PlayerActivity.PlayerAction.ArtistDetailAction) {
                    val item: ItemArtist? = action.itemArtist
                    if (item is ItemArtist.Cloud) {
                        val currentFragment: Fragment? = supportFragmentManager.getFragments().firstOrNull()
                        if (currentFragment != null) {
                            ArtistDetailFragment.launch(
                                currentFragment,
                                item
                            )
                        }
                    }
                } else if (action is PlayerActivity.PlayerAction.PlaylistDetailAction) {
                    val item: ItemPlaylist? = action.itemPlaylist
                    if (item != null) {
                        val currentFragment: Fragment? = supportFragmentManager.getFragments().firstOrNull()
                        if (currentFragment != null) {
                            PlaylistDetailFragment.PlaylistLauncher.showPlaylistWithIdentifiers(currentFragment, item)
                        }
                    }
                } else if (action is PlayerActivity.PlayerAction.DismissAction) {
                    // The context menu sheet is closed first, then the mini player is reopened.
                    dismissSheetFragment(this)
                    MiniPlayerFragment.Launcher.open(this)
                } else if (action is PlayerActivity.PlayerAction.DialogAction) {
                    dialogManager.show(action.dialogType)
                } else if (action is PlayerActivity.PlayerAction.StopAction) {
                    // Closes the sheet and opens the system date settings screen.
                    dismissSheetFragment(this)
                    startActivity(Intent().apply {
                        setAction(Settings.ACTION_DATE_SETTINGS)
                    })
                } else if (action is PlayerActivity.PlayerAction.ReloadAction) {
                    MainNavigator.restartMainActivity(this, false)
                } else if (action is PlayerActivity.PlayerAction.WebViewAction) {
                    openWebFragment(this, action.url)
                } else if (action is PlayerActivity.PlayerAction.SchemeAction) {
                    // The action's url is parsed into a Uri and handled like a link from
                    // onNewIntent.
                    toScheme(
                        supportFragmentManager,
                        Uri.parse(action.url)
                    )
                }
            }
        } else if (requestCode == 1100) {
            if (resultCode != Activity.RESULT_OK) {
                return
            }
            // The widget is refreshed on every OK result, before the extras are checked.
            loginViewModel.updateWidget()
            if (data != null) {
                if (data.getBooleanExtra("RESULT_KEY_TYPE_LOGIN", false)) {
                    // Passing null lets openHome use the launch transitions if they have not been
                    // used yet.
                    openHome(null)
                } else if (data.getBooleanExtra("RESULT_KEY_TYPE_LOGOUT", false)) {
                    val navigateUrl =
                        data.getStringExtra("RESULT_KEY_TO_SCHEME")
                    if (navigateUrl != null) {
                        toScheme(
                            supportFragmentManager,
                            Uri.parse(navigateUrl)
                        )
                    }
                }
            }
        } else if (requestCode == 1200) {
            if (resultCode != Activity.RESULT_OK) {
                return
            }
            if (data != null) {
                if (data.getBooleanExtra("RESULT_KEY_TYPE_IN_STORE_PLAY", false)) {
                    val navigateTransition =
                        data.getSerializableExtra("RESULT_KEY_TO_SCHEME")
                    if (navigateTransition != null) {
                        // If the extra is not a list, the cast gives null and toScheme is handed
                        // an empty list. A missing extra skips the call entirely.
                        @Suppress("UNCHECKED_CAST")
                        toScheme(
                            supportFragmentManager,
                            (navigateTransition as? List<SchemeTransition>) ?: emptyList()
                        )
                    }
                } else if (data.getBooleanExtra("RESULT_KEY_TYPE_IN_STORE_FINISH", false)) {
                    // Posting a new Event makes the observer attached in onCreate
                    // (DispatchObserver) react.
                    mainViewModel.dialog.setValue(Event(Unit))
                }
            }
        }
    }

    /**
     * Keeps the bottom tab in step whenever a fragment is attached. Fragments whose tag is not a
     * tab name leave the selection alone.
     */
    public override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        val tag = fragment.getTag()
        if (tag != null) {
            selectNavigationItem(tag)
        }
    }

    public override fun onBackPressed() {
        // With one entry or none, the activity finishes instead of popping to an empty container,
        // and records that back caused the finish so onDestroy can tell lifecycleHelper.
        if (supportFragmentManager.getBackStackEntryCount() <= 1) {
            lifecycleHelper.finishedByBack = true
            finish()
            return
        }
        // The tab is chosen from the entries below the top before super pops the top entry.
        popToRootTab()
        super.onBackPressed()
    }

    /**
     * The widget's night mode is updated on every configuration change. Only a day/night switch
     * removes the video player and recreates the activity, and an expanded player sheet has its
     * layout restored first. Example: a turn from portrait to landscape keeps the night bits
     * equal, so nothing is recreated, and lockMode receives ORIENTATION_LANDSCAPE.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val currentUiMode =
            newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        mainViewModel.updateWidgetNightMode(currentUiMode)
        if (uiMode != currentUiMode) {
            if (playerViewModel.isSheetExpanding.getValue() == true) {
                restoreWindowLayout()
            }
            VideoPlayerFragment.FragmentDismisser.removeFragment(this, null)
            recreate()
        }
        playerViewModel.lockMode.setValue(newConfig.orientation)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uiMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // One of two fixed system UI flag sets is picked by night mode and written before the
        // content view is set.
        val uiOptions =
            if (uiMode == Configuration.UI_MODE_NIGHT_YES) 1024 else 9216
        window.decorView.systemUiVisibility = uiOptions
        // Paired with stopObserving in onDestroy.
        lifecycleHelper.startObserving()
        val action = getIntent().getAction()
        // A recreated activity (a day/night switch, a restored state) keeps its launch intent: the
        // one-time steps are not taken again, while the connection is observed again.
        if (action != null) {
            when (action) {
                "ACTION_FROM_NOTIFICATION_PLAYER" -> {
                    if (savedInstanceState == null) playerViewModel.reserveFullPlayerUp()
                }

                "ACTION_FROM_NOTIFICATION" -> {
                    val messageId = getIntent().getStringExtra("EXTRA_MESSAGE_ID")
                    if (messageId != null && savedInstanceState == null) {
                        this.startService(
                            PushApiService.create(
                                getApplicationContext(),
                                messageId
                            )
                        )
                    }
                    playerViewModel.observeConnection()
                }

                "ACTION_FROM_SHOP_NOTIFICATION" -> {
                    if (savedInstanceState == null) mainViewModel.emitNavigateEvent()
                }

                "ACTION_FROM_BOOT_PROCESS" -> {
                    mainViewModel.reloadSettings()
                    playerViewModel.observeConnection()
                }
            }
        }
        // The binding must exist before the observers below, several of which are handed this
        // activity and may read binding.
        binding = DataBindingUtil.setContentView<ActivityMainBinding>(
            this,
            R.layout.activity_main
        )
        binding.lifecycleOwner = this
        // Passing true also reports fragments nested in other fragments, so a child that resumes
        // updates the status bar too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            public override fun onFragmentResumed(fragmentManager: FragmentManager, f: Fragment) {
                super.onFragmentResumed(fragmentManager, f)
                updateStatusBar(f)
            }
        }, true)
        binding.bottomNav.setOnNavigationItemSelectedListener(
            NavigationItemSelectedListener(
                this
            )
        )

        // Every observer uses this activity as its lifecycle owner, so it receives values only
        // while the activity is started and is removed when the activity is destroyed.
        mainViewModel.trackInfo.observe(this, ScreenObserver(this, 0))
        mainViewModel.confirm.observeEvent(this, MainActivityDialogAction(this, this))
        mainViewModel.message.observeEvent(this, LoginStringAction(loginViewModel, this, this))
        mainViewModel.pageIndex.observeEvent(this, MainActivityShowDialogAction(this, this))
        mainViewModel.inStoreUri.observe(this, MainActivityObserver(this, 0))
        mainViewModel.dialog.observe(this, DispatchObserver(0, this, this))
        mainViewModel.playlistDetailUri.observe(this, DispatchingObserver(this, 0))
        mainViewModel.favoriteUri.observe(this, ChangeDispatcher(this, 0))
        mainViewModel.historyUri.observe(this, MainActivityHistoryUriObserver(this))
        // The dialogs' OK (MainViewModel.onClickDialogPositiveButton): 3 closes to home, 504 opens the date settings (as
        // the player's 504 does), 711/712 clear the stopped player, open the FAQ and refresh the widgets; a status change
        // (logged out) opens the settings. Its navigate and nightMode events go to the home screen (HomeFragment).
        mainViewModel.close.observeEvent(this, MainActivityClearAction(this))
        mainViewModel.alert.observeEvent(this, MainActivityOpenDateSettingsAction(this, this))
        // The lambda acts only when contentIfNotHandled yields a value. The widget observer below
        // follows the same check.
        mainViewModel.resume.observeEvent(this) { if (it?.contentIfNotHandled != null) MainActivityRefreshPlayerAction(this)(it) }
        mainViewModel.retry.observeEvent(this, MainActivityFaqAction(this, this))
        mainViewModel.widget.observeEvent(this) { if (it?.contentIfNotHandled != null) loginViewModel.updateWidget() }
        mainViewModel.refresh.observeEvent(this, MainActivityRefreshAction(this, this))

        // The player observers below cover now playing, dismissals of the audio and video players,
        // video and search playback requests, stop and dialog playback states from the media
        // session connection, and full screen requests.
        playerViewModel.nowPlaying.observe(this, SwitchObserver(0, playerViewModel, this))
        playerViewModel.audioPlayerDismissEvent.observeEvent(this, MainActivityShowFragmentAction(playerViewModel, this))
        playerViewModel.videoPlayerDismissEvent.observeEvent(this, MainActivityOpenDialogAction(this))
        playerViewModel.playVideoEvent.observeEvent(this, MainActivityPlaybackObserverAction(this, playerViewModel, this))
        playerViewModel.playFromSearchEvent.observeEvent(this, MainActivityPlayerStateAction(this, playerViewModel, this))
        playerViewModel.mediaSessionConnection.stopPlaybackState.observeChanges(this, MainActivityPlayerAbortAction(playerViewModel, this))
        playerViewModel.mediaSessionConnection.dialogPlaybackState.observeChanges(this, MainActivityPlayerDialogAction(this))
        playerViewModel.fullScreenEvent.observeEvent(this, FullScreenObserver(this))

        infoViewModel.informationView.observe(this, MainActivityObserver(this, 1))
        binding.setViewmodel(mainViewModel)
        binding.setPlayerViewModel(playerViewModel)

        // Captured after the observers are attached and before the constraint set is cloned.
        // onConfigurationChanged compares against this value.
        this.uiMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        mainViewModel.updateWidgetNightMode(this.uiMode)
        val constraintSet = ConstraintSet()
        // Clones the layout's constraints as inflated. Because the view model survives recreation,
        // each onCreate overwrites the saved set with a fresh clone for restoreWindowLayout to
        // reapply.
        constraintSet.clone(binding.contentLayout)
        playerViewModel.constraintSet = constraintSet

        val playerContainer = binding.fragmentContainer
        val layoutParams = playerContainer.layoutParams
        // The mini player size is saved here so restoreWindowLayout can shrink the container back
        // after full screen.
        playerViewModel.miniPlayerHeight = layoutParams.height
        playerViewModel.miniPlayerWidth = layoutParams.width
        // On API 33 and above, back is also routed through an OnBackInvokedCallback. Older
        // versions rely on onBackPressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                MainActivityBackInvokedCallback(this)
            )
        }
    }

    /** A link opened while MainActivity is open (singleTask) goes on to its target from the screen shown. */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent without data is ignored. setIntent is not called, so a later recreation still
        // sees the original launch action.
        intent.data?.let { toScheme(supportFragmentManager, it) }
    }

    override fun onDestroy() {
        // The flag is reset after use so that a later instance of the activity starts from false
        // on the shared helper.
        lifecycleHelper.stopObserving(lifecycleHelper.finishedByBack)
        lifecycleHelper.finishedByBack = false
        super.onDestroy()
    }

    companion object IntentFactory {
        fun createIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }

        /**
         * Closes the context menu sheet if one is shown, and dismissAllowingStateLoss lets this
         * run even after state has been saved. If the tag is missing or finds another type,
         * nothing happens.
         */
        fun dismissSheetFragment(activity: FragmentActivity) {
            val fragment =
                activity.supportFragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG)
            if (fragment != null) {
                (fragment as? ContextMenuDialogFragment)?.dismissAllowingStateLoss()
            }
        }

        fun slideOutPlayerFragment(activity: Activity) {
            // The caller must pass an AppCompatActivity or the cast throws.
            val fragment = (activity as AppCompatActivity).supportFragmentManager
                .findFragmentByTag(ShareFragment.TAG) as? ShareFragment
            if (fragment != null) {

                val animation = AnimationUtils.loadAnimation(
                    fragment.activity,
                    R.anim.slide_out_bottom
                )
                // The listener is handed the fragment, so handling at animation end is tied to
                // this instance. With no player fragment under its tag, nothing animates.
                animation.setAnimationListener(AnimationEndListener2(fragment))
                // The slide-out animation runs on the fragment's root view; the fragment itself is
                // not removed here.
                fragment.binding.root.startAnimation(animation)
            }
        }
    }
}
