/*
 * Shows the settings screen as one vertical list and routes each row's tap to the dialog, screen
 * or permission flow it needs. Hilt injects the toolbar factory and analytics logger, and the
 * fragment gets its view models through the fragment and activity view-model delegates. onCreate
 * subscribes to every one-shot event the item view model emits, onCreateView inflates the binding
 * and installs the adapter, and onActivityCreated fills that adapter, so the list is only built
 * once the binding exists. Storage permission runs through checkStoragePermission and
 * onRequestPermissionsResult, and Launcher opens the screen.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.AnalyticsLogger
import app.databinding.RecyclerListBinding3
import app.dialog.NavigationHelper
import app.dialog.SchemeNavigator
import app.tracking.PermissionRequester
import app.ui.list.SettingsListAdapter
import app.usecase.PermissionUseCase
import app.viewmodel2.SettingItemHandler
import app.viewmodel2.SettingSwitchItemType
import app.viewmodel2.TitleHeaderViewModel
import app.viewmodel2.ToolbarState
import dagger.hilt.android.AndroidEntryPoint
import app.common.EventFactory
import javax.inject.Inject
import dialog.BaseAlertDialog
import dialog.DialogButtonOption
import jp.alvono.recmusic.R
import jp.alvono.recmusic.common.analytics.ScreenTracker
import jp.alvono.recmusic.model.ListItem
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import jp.alvono.recmusic.ui.viewmodel.SettingItemSwitchViewModel
import jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel
import jp.alvono.recmusic.ui.viewmodel.SettingViewModel
import app.repository.ResourceProviderImpl as ResourceHelper

@AndroidEntryPoint
class SettingItemFragment : HiltFragmentBase5(), SchemeNavigator {
    companion object {
        @JvmField
        val TAG = SettingItemFragment::class.java.simpleName
    }

    @Inject
    lateinit var toolbarAssistedFactory: TitleHeaderViewModel.TitleHeaderViewModelFactory

    @Inject
    lateinit var firebaseAnalyticsHelper: AnalyticsLogger
    /**
     * Assigned in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RecyclerListBinding3

    /**
     * The factory lambda runs on first access, which is the leftClickLiveData subscription in
     * onCreate; getString there needs the fragment attached, which it is by then. The arguments
     * are the title, the left arrow icon and an empty drawable for the right side.
     */
    private val toolbarViewModel: TitleHeaderViewModel by viewModels {
        ToolbarState(
            toolbarAssistedFactory,
            getString(R.string.other_settings),
            R.drawable.ic_vector_arrow_left,
            R.drawable.empty_drawable
        )
    }

    val settingViewModel: SettingViewModel by viewModels()

    val settingItemViewModel: SettingItemViewModel by viewModels()

    val settingItemSwitchViewModel: SettingItemSwitchViewModel by viewModels()

    /**
     * Scoped to the host activity, so this screen reads the same player-visibility state as other
     * fragments in that activity.
     */
    private val mainActivityViewModel by activityViewModels<MainActivityForPlayerViewModel>()

    /**
     * Runs after onCreateView, which is what makes both the lateinit binding and the
     * SettingsListAdapter cast below valid.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // makes sure the setting view model is created before the list is built
        settingViewModel
        binding.unbindContent()
        (binding.recyclerView.adapter as SettingsListAdapter)
            .submitItems(mutableListOf<ListItem>().apply {
                // The list is built as sections, each a MenuTitleItem header followed by its rows;
                // the adapter gets the whole list in one submitItems call.
                add(ListItem.MenuTitleItem(R.string.setting_play_header))
                add(
                    ListItem.SettingItem(
                        R.string.setting_doze,
                        settingItemViewModel,
                        null,
                        itemType = SettingItemHandler.DOZE
                    )
                )
                // Plain rows take a title, the shared item view model, an optional observable
                // label (null for doze, so no value text), and the itemType that tells the view
                // model which row was tapped.
                add(
                    ListItem.SettingItem(
                        R.string.setting_cache_save_location,
                        settingItemViewModel,
                        settingItemViewModel.cacheLocationLabel,
                        itemType = SettingItemHandler.CACHE_SAVE_LOCATION
                    )
                )
                // The music and video sections reuse the same title strings for wifi-only, cache
                // size, save-during-playback and delete-cache rows, so only itemType and the label
                // field tell the two sections apart.
                add(ListItem.MenuTitleItem(R.string.setting_music_header))
                add(
                    ListItem.SettingItem(
                        R.string.setting_sound_quality,
                        settingItemViewModel,
                        settingItemViewModel.soundQualityLabel,
                        itemType = SettingItemHandler.SOUND_QUALITY
                    )
                )
                add(
                    ListItem.SettingSwitchItem(
                        R.string.setting_play_wifi_only,
                        settingItemSwitchViewModel,
                        settingItemSwitchViewModel.playMusicWifiOnly,
                        itemType = SettingSwitchItemType.PLAY_MUSIC_WIFI_ONLY
                    )
                )
                add(
                    ListItem.SettingItem(
                        R.string.setting_cache_size,
                        settingItemViewModel,
                        settingItemViewModel.musicCacheSizeLabel,
                        itemType = SettingItemHandler.MUSIC_CACHE_SIZE
                    )
                )
                add(
                    ListItem.SettingItem(
                        R.string.setting_cache_save_during_playback,
                        settingItemViewModel,
                        settingItemViewModel.musicCacheItemLabel,
                        itemType = SettingItemHandler.CACHE_SAVE_DURING_PLAYBACK_MUSIC
                    )
                )
                add(
                    ListItem.SettingItem(
                        R.string.setting_delete_cache,
                        settingItemViewModel,
                        settingItemViewModel.musicCacheSizeText,
                        itemType = SettingItemHandler.DELETE_MUSIC_CACHE
                    )
                )
                // The equalizer label is picked once, when the list is built: the equalizer's name
                // if it is enabled, else the "off" string.
                add(
                    ListItem.SettingItem(
                        R.string.setting_equalizer,
                        settingItemViewModel,
                        if (settingItemViewModel.settingUseCase.getEqualizer().isEnabled) {
                            // This ObservableField is created here and is not kept by the view
                            // model, so changing the equalizer elsewhere does not update this
                            // label until the list is rebuilt.
                            ObservableField(settingItemViewModel.settingUseCase.getEqualizer().name)
                        } else {
                            ObservableField(
                                ResourceHelper.getString(
                                    settingItemViewModel.stringResolver,
                                    R.string.pref_equalizer_off
                                )
                            )
                        },
                        itemType = SettingItemHandler.EQUALIZER
                    )
                )

                add(ListItem.MenuTitleItem(R.string.setting_video_header))
                add(
                    ListItem.SettingItem(
                        R.string.setting_image_quality,
                        settingItemViewModel,
                        settingItemViewModel.imageQualityLabel,
                        itemType = SettingItemHandler.IMAGE_QUALITY
                    )
                )
                add(
                    ListItem.SettingSwitchItem(
                        R.string.setting_play_wifi_only,
                        settingItemSwitchViewModel,
                        settingItemSwitchViewModel.playVideoWifiOnly,
                        itemType = SettingSwitchItemType.PLAY_VIDEO_WIFI_ONLY
                    )
                )
                add(
                    ListItem.SettingItem(
                        R.string.setting_cache_size,
                        settingItemViewModel,
                        settingItemViewModel.videoCacheSizeLabel,
                        itemType = SettingItemHandler.VIDEO_CACHE_SIZE
                    )
                )
                add(
                    ListItem.SettingItem(
                        R.string.setting_cache_save_during_playback,
                        settingItemViewModel,
                        settingItemViewModel.videoCacheItemLabel,
                        itemType = SettingItemHandler.CACHE_SAVE_DURING_PLAYBACK_VIDEO
                    )
                )
                add(
                    ListItem.SettingItem(
                        R.string.setting_delete_cache,
                        settingItemViewModel,
                        settingItemViewModel.videoCacheSizeText,
                        itemType = SettingItemHandler.DELETE_VIDEO_CACHE
                    )
                )
                // SettingNoArrowItem rows carry no value label, only a title and the handler type.
                add(ListItem.MenuTitleItem(R.string.setting_library_header))
                add(
                    ListItem.SettingNoArrowItem(
                        R.string.setting_sync_library,
                        settingItemViewModel,
                        SettingItemHandler.SYNC_LIBRARY
                    )
                )
                add(ListItem.MenuTitleItem(R.string.setting_notification_header))
                add(
                    ListItem.SettingSwitchItem(
                        R.string.setting_push,
                        settingItemSwitchViewModel,
                        settingItemSwitchViewModel.pushEnabled,
                        itemType = SettingSwitchItemType.PUSH_ENABLED
                    )
                )
                add(ListItem.MenuTitleItem(R.string.setting_launch_other_header))
                add(
                    ListItem.SettingItem(
                        R.string.setting_sleep_timer,
                        settingItemViewModel,
                        settingItemViewModel.sleepTimerText,
                        itemType = SettingItemHandler.SLEEP_TIMER
                    )
                )
                add(
                    ListItem.SettingItem(
                        R.string.setting_launch_screen,
                        settingItemViewModel,
                        settingItemViewModel.launchScreenLabel,
                        itemType = SettingItemHandler.LAUNCH_SCREEN
                    )
                )
                // Shop users get neither login nor logout; other users get exactly one of the two,
                // chosen from the login state at build time.
                if (!settingViewModel.shopUseCase.isShopUser()) {
                    if (settingViewModel.loginUseCase.isLoggedIn()) {
                        add(
                            ListItem.SettingNoArrowItem(
                                R.string.setting_logout,
                                settingItemViewModel,
                                SettingItemHandler.LOGOUT
                            )
                        )
                    } else {
                        add(
                            ListItem.SettingNoArrowItem(
                                R.string.setting_login,
                                settingItemViewModel,
                                SettingItemHandler.LOGIN
                            )
                        )
                    }
                }
            })
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and a
        // recreated view adds a fresh one; it is created enabled, so it takes the back press while
        // this view is alive.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                NavigationHelper.navigateUp(this@SettingItemFragment)
            }
        })
    }

    /**
     * Observers are registered here with the fragment itself as lifecycle owner, since the view
     * lifecycle does not exist yet; they therefore last across view recreation and are registered
     * once per fragment instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each settings event stream is paired with its own handler built around this fragment
        // and, for most dialog streams, the item view model the handler reports choices back to.
        EventFactory.observeEvent(toolbarViewModel.leftClickLiveData, this, ShowFragmentAction2(this, this))
        EventFactory.observeEvent(
            settingItemViewModel.dozeEventLive,
            this,
            BatteryOptimizationSettingsOpener(this)
        )
        EventFactory.observeEvent(
            settingItemViewModel.musicCacheSizeEventLive,
            this,
            SettingItemDialogHandler2(this, settingItemViewModel)
        )
        EventFactory.observeEvent(
            settingItemViewModel.videoCacheSizeEventLive,
            this,
            DialogShowAction(this, settingItemViewModel)
        )
        EventFactory.observeEvent(
            settingItemViewModel.cacheLocationEventLive,
            this,
            SettingDialogHandler(this, settingItemViewModel)
        )
        EventFactory.observeEvent(
            settingItemViewModel.soundQualityEventLive,
            this,
            ShowConfirmDialogAction(this, settingItemViewModel)
        )
        EventFactory.observeEvent(
            settingItemViewModel.musicCacheItemEventLive,
            this,
            SettingDialogShower(this, settingItemViewModel)
        )
        EventFactory.observeEvent(settingItemViewModel.deleteMusicCacheEventLive, this, ReplaceFragmentAction(this))
        EventFactory.observeEvent(settingItemViewModel.equalizerEventLive, this, OpenBackStackFragmentAction(this))
        EventFactory.observeEvent(
            settingItemViewModel.imageQualityEventLive,
            this,
            SettingItemDialogHandler(this, settingItemViewModel)
        )
        EventFactory.observeEvent(
            settingItemViewModel.videoCacheItemEventLive,
            this,
            SettingItemDialogAction(this, settingItemViewModel)
        )
        EventFactory.observeEvent(settingItemViewModel.deleteVideoCacheEventLive, this, OpenFragmentAction(this))
        EventFactory.observeEvent(settingItemViewModel.loginEventLive, this, ShowLoginDialogAction(this))
        EventFactory.observeEvent(
            settingItemViewModel.launchScreenEventLive,
            this,
            ShowSettingDialogAction(this, settingItemViewModel)
        )
        EventFactory.observeEvent(
            settingItemViewModel.sleepTimerEventLive,
            this,
            SettingDialogLambda(this, settingItemViewModel)
        )
        EventFactory.observeEvent(settingItemViewModel.logoutConfirmEventLive, this, ConfirmDialogAction2(this))
        // Update library: the sync confirmation's Yes goes on to the storage permission check.
        EventFactory.observeEvent(settingItemViewModel.syncLibraryEventLive, this) { event ->
            event?.contentIfNotHandled ?: return@observeEvent
            // contentIfNotHandled on the line above yields null once the event is consumed, so the
            // dialog opens at most once per event, even when the observer is re-delivered the last
            // value.
            BaseAlertDialog.SyncLibraryDialog(
                requireActivity(),
                DialogButtonOption.PositiveOption(R.string.dialog_button_yes, ConfirmClickListener(this)),
                DialogButtonOption.NegativeOption(R.string.dialog_button_no, NoOpClickListener3(4)),
            ).show()
        }
        // Logout completion has its own stream, separate from logoutConfirmEventLive, so
        // confirming logout and reacting to it are handled by different handlers.
        EventFactory.observeEvent(settingItemViewModel.logoutEventLive, this, ActivityDismissHandler(this))
        // force UI update
        settingItemViewModel.userStatusText.notifyChange()
        // Observed with the fragment lifecycle, like the events above; the adapter's starting
        // footer in onCreateView only reflects the value present at that moment.
        mainActivityViewModel.isPlayerVisible.observe(this, ObserverDispatcher2(this, 0))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Screen view tracking is bound to the view lifecycle, so it follows each creation of this
        // view rather than the fragment instance.
        ScreenTracker(firebaseAnalyticsHelper, "その他_設定", viewLifecycleOwner.lifecycle)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false)
        // Lets binding expressions observe LiveData only while the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbar.setViewModel(toolbarViewModel)
        binding.recyclerView.setLayoutManager(
            LinearLayoutManager(
                requireActivity().applicationContext,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        // The footer is added only when isPlayerVisible is exactly true; a null or false value
        // gives an empty footer. Example: before the player state is first set, the value is null
        // and the list starts with no footer.
        binding.recyclerView.adapter =
            SettingsListAdapter(initialFooter = if (mainActivityViewModel.isPlayerVisible.value == true) FooterItemsFactory.footerItems() else emptyList())
        return binding.root
    }

    /**
     * The result is judged by asking the permission use case again rather than reading
     * grantResults, so a partial grant counts as denied unless every media permission is now held.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 101 is acted on; any other code does nothing beyond the call to super.
        when (requestCode) {
            101 -> {
                // Granted: the stored permission callback continues the flow that asked for
                // storage access, for example the library sync confirmed in the dialog above.
                if (settingViewModel.permissionUseCase.hasPermissions(PermissionUseCase.mediaPermissions)) {
                    settingViewModel.permissionCallback.onPermissionGranted()
                } else {
                    // permission not granted.
                    PermissionRequester.requestWithFallback(
                        requireActivity(),
                        PermissionListener(this, 4),
                        DialogButtonListener2(6)
                    )
                }
            }
        }
    }

    /**
     * If the media permissions are already held, the callback runs at once and no system prompt
     * appears; otherwise a request is started and the outcome reaches onRequestPermissionsResult.
     */
    fun checkStoragePermission() {
        if (settingViewModel.permissionUseCase.hasPermissions(PermissionUseCase.mediaPermissions)) {
            settingViewModel.permissionCallback.onPermissionGranted()
        } else {
            PermissionRequester.request(
                requireActivity(),
                SettingsDialogListener(this, 3)
            )
        }
    }

    /**
     * After the account is gone (logout or withdrawal) the screen's activity is closed.
     */
    fun finishAfterWithdrawal(activity: FragmentActivity) {
        // Finishes whichever activity is passed in, which need not be the one hosting this
        // fragment.
        activity.finish()
    }

    /**
     * Entry point for showing this screen in the host activity's fragment_container.
     */
    object Launcher {
        fun open(activity: FragmentActivity) {
            val fragment = SettingItemFragment()
            // Each call builds a new instance and replaces whatever is in fragment_container; the
            // replace goes on the back stack under TAG, so a back press or navigate-up pops it and
            // restores the previous fragment. Calling open twice stacks two entries.
            activity.supportFragmentManager.beginTransaction()
                .addToBackStack(TAG)
                .replace(R.id.fragment_container, fragment, TAG)
                .commit()
        }
    }
}
