/*
 * Builds single-choice settings dialogs. Each subclass fills a ChoiceAdapter in its init block,
 * passes the currently stored value, and decides in onItemSelected how a confirmed row is written
 * back through its view model. show() assembles the title, the buttons and the list, and checks
 * the first row for which isSelected matches the stored value. Tapping a row only records its
 * index in selectedIndex through SingleChoiceListener. Nothing is saved until the positive
 * button's PositiveClickListener resolves that index to an adapter item, calls onItemSelected and
 * then runs the option's own listener.
 */
package dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.settings.AudioBitrate
import app.settings.AudioQuality
import app.settings.AutoCacheChoice
import app.settings.CacheSize
import app.settings.DurationOptions
import app.settings.HomeTab
import app.settings.StorageLocation
import app.viewmodel2.HeaderSortOrderViewModel
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.OfflineFilter
import jp.alvono.recmusic.model.SortOrder
import jp.alvono.recmusic.ui.viewmodel.HeaderOfflineFilterViewModel
import jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel
import java.util.concurrent.TimeUnit

/**
 * T is the type of the stored setting that isSelected compares against; S is the row type handed
 * to onItemSelected. Each entry in items becomes the builder button of its kind.
 */
abstract class ChoiceDialog<T, S : ChoiceAdapter.ChoiceItem>(
    activity: FragmentActivity,
    val title: String,
    val items: List<DialogButtonOption>,
    val adapter: ChoiceAdapter<S>,
    val selectedValue: T
) : AlertDialog.Builder(activity, R.style.CustomDialogStyle) {

    /**
     * AlertDialog.Builder.show() builds its dialog through create(), so these settings also apply
     * to dialogs opened with show(). Touching outside the dialog does not dismiss it.
     */
    final override fun create(): AlertDialog {
        val dialog = super.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener(DialogKeyListener())
        return dialog
    }

    /**
     * Final, so subclasses cannot skip this setup; they only fill the adapter and implement the
     * two abstract methods.
     */
    final override fun show(): AlertDialog {
        setTitle(title)
        items.forEach {
            // Positive options get a PositiveClickListener, which saves the checked row first;
            // negative options keep their own listener unchanged. The builder holds one button per
            // kind, so a second option of the same kind would replace the first.
            when (it) {
                is DialogButtonOption.PositiveOption -> setPositiveButton(
                    it.text(),
                    PositiveClickListener(it, this)
                )

                is DialogButtonOption.NegativeOption -> setNegativeButton(
                    it.text(),
                    it.listener()
                )
            }
        }

        // This local only chooses the row drawn as checked. It does not write the selectedIndex
        // property below, so that property stays -1 until the user taps a row. Passing -1 to
        // setSingleChoiceItems checks no row.
        var selectedIndex = -1

        // Linear scan in which the first matching row wins. If the stored value is null or is not
        // in the list, nothing matches and the index stays -1.
        for (i in 0 until adapter.count) {
            if (isSelected(i, selectedValue)) {
                selectedIndex = i
                break
            }
        }
        // Each tap is written by the listener into this dialog's selectedIndex property.
        setSingleChoiceItems(adapter, selectedIndex, SingleChoiceListener(this))

        return super.show()
    }

    /**
     * Holds the row last tapped. SingleChoiceListener writes it and PositiveClickListener reads
     * it; -1 means no tap yet, which makes the positive button pass null to onItemSelected.
     */
    var selectedIndex = -1

    /**
     * Receives the confirmed row or null; every subclass in this file ignores null and saves
     * nothing.
     */
    abstract fun onItemSelected(item: S?)
    /**
     * Tells whether the adapter row at index represents value; it is used only to pick the row
     * that starts checked.
     */
    abstract fun isSelected(index: Int, value: T): Boolean

    /**
     * Lists the preset's sort orders in preset order and saves the confirmed one with
     * viewModel.updateSortOrder. The current order is read once from sortOrderView when the dialog
     * is built.
     */
    class SortOrderDialog(
        activity: FragmentActivity,
        positiveOption: DialogButtonOption.PositiveOption,
        negativeOption: DialogButtonOption.NegativeOption,
        type: SortOrderDialog.SortOrderPreset,
        val viewModel: HeaderSortOrderViewModel
    ) : ChoiceDialog<SortOrder?, SortOrderDialog.SortOrderItem>(
        activity,
        getTitle(activity, viewModel),
        listOf(positiveOption, negativeOption),
        ChoiceAdapter(activity),
        viewModel.sortOrderView.value
    ) {

        /**
         * Runs after the ChoiceDialog constructor, so adapter already exists. Each row is labelled
         * with the string of its order's titleResId.
         */
        init {
            type.sortOrders.forEach {
                adapter.add(
                    SortOrderItem(
                        context.getString(it.titleResId),
                        it
                    )
                )
            }
        }

        override fun onItemSelected(item: SortOrderItem?) {
            item?.value?.let {
                viewModel.updateSortOrder(it)
            }
        }

        /**
         * Row values are never null, so a null stored order matches no row.
         */
        override fun isSelected(index: Int, value: SortOrder?): Boolean {
            return adapter.getItem(index)?.value == value
        }

        /**
         * Each preset fixes which orders appear and in what row order. For example,
         * FAVORITE_ARTIST has three rows, with ARTIST_NAME at index 2.
         */
        enum class SortOrderPreset(val sortOrders: List<SortOrder>) {
            FAVORITE_MUSIC(
                listOf(
                    SortOrder.NEW,
                    SortOrder.OLD,
                    SortOrder.TITLE,
                    SortOrder.ARTIST_NAME,
                )
            ),
            FAVORITE_ALBUM(
                listOf(
                    SortOrder.NEW,
                    SortOrder.OLD,
                    SortOrder.TITLE,
                    SortOrder.ARTIST_NAME,
                )
            ),
            FAVORITE_VIDEO(
                listOf(
                    SortOrder.NEW,
                    SortOrder.OLD,
                    SortOrder.TITLE,
                    SortOrder.ARTIST_NAME,
                )
            ),
            FAVORITE_ARTIST(
                listOf(
                    SortOrder.NEW,
                    SortOrder.OLD,
                    SortOrder.ARTIST_NAME,
                )
            ),
            FAVORITE_PLAYLIST(
                listOf(
                    SortOrder.NEW,
                    SortOrder.OLD,
                    SortOrder.TITLE,
                )
            )
        }

        /**
         * toString returns only the label, and value carries the SortOrder that gets saved.
         */
        data class SortOrderItem(
            val label: String,
            val value: SortOrder
        ) : ChoiceAdapter.ChoiceItem(true) {
            override fun toString(): String {
                return label
            }
        }

        companion object {
            private fun getTitle(
                activity: FragmentActivity,
                viewModel: HeaderSortOrderViewModel
            ): String {
                // Titles the dialog with the current order's name; if no order is stored yet, the
                // title is the sort_order_new string.
                val resId = viewModel.sortOrderView.value?.titleResId
                    ?: R.string.sort_order_new
                return activity.applicationContext.getString(resId)
            }
        }
    }

    /**
     * Offers every OfflineFilter constant in declaration order and writes the confirmed one
     * straight into viewModel.filter. When no filter is stored yet, ALL is treated as the current
     * value, so its row starts checked.
     */
    class OfflineFilterDialog(
        activity: FragmentActivity,
        positiveOption: DialogButtonOption.PositiveOption,
        negativeOption: DialogButtonOption.NegativeOption,
        val viewModel: HeaderOfflineFilterViewModel
    ) : ChoiceDialog<OfflineFilter?, OfflineFilterDialog.OfflineFilterItem>(
        activity,
        activity.applicationContext.getString(R.string.dialog_title_offline_filter),
        listOf(positiveOption, negativeOption),
        ChoiceAdapter(activity),
        viewModel.filter.value ?: OfflineFilter.ALL
    ) {

        init {
            OfflineFilter.values().forEach { filter ->
                adapter.add(
                    OfflineFilterItem(
                        context.getString(filter.strRes),
                        filter
                    )
                )
            }
        }

        override fun onItemSelected(item: OfflineFilterItem?) {
            item?.value?.let {
                viewModel.filter.value = it
            }
        }

        override fun isSelected(index: Int, value: OfflineFilter?): Boolean {
            return adapter.getItem(index)?.value == value
        }

        data class OfflineFilterItem(
            val label: String,
            val value: OfflineFilter
        ) : ChoiceAdapter.ChoiceItem(true) {
            override fun toString(): String {
                return label
            }
        }
    }

    /**
     * Offers three fixed rows, HOME, LIBRARY and SEARCH, in that order. The choice is saved
     * through the setting repository, and then updateLaunchScreen refreshes the view model.
     */
    class LaunchScreenDialog(
        activity: FragmentActivity,
        positiveOption: DialogButtonOption.PositiveOption,
        negativeOption: DialogButtonOption.NegativeOption,
        val viewModel: SettingItemViewModel
    ) : ChoiceDialog<HomeTab?, LaunchScreenDialog.LaunchScreenItem>(
        activity,
        activity.applicationContext.getString(R.string.dialog_title_launch_screen),
        listOf(positiveOption, negativeOption),
        ChoiceAdapter(activity),
        viewModel.launchScreenLive.value
    ) {

        init {
            adapter.add(
                LaunchScreenItem(
                    HomeTab.HOME,
                    adapter.context.getString(R.string.pref_launch_screen_home)
                )
            )
            adapter.add(
                LaunchScreenItem(
                    HomeTab.LIBRARY,
                    adapter.context.getString(R.string.pref_launch_screen_library)
                )
            )
            adapter.add(
                LaunchScreenItem(
                    HomeTab.SEARCH,
                    adapter.context.getString(R.string.pref_launch_screen_search)
                )
            )
        }

        /**
         * The repository write comes before updateLaunchScreen, the same save-then-update order
         * the other setting dialogs here follow.
         */
        override fun onItemSelected(item: LaunchScreenItem?) {
            item?.value?.let {
                viewModel.settingUseCase.repository.setLaunchScreen(it)
                viewModel.updateLaunchScreen()
            }
        }

        override fun isSelected(index: Int, value: HomeTab?): Boolean {
            return adapter.getItem(index)?.value == value
        }

        /**
         * The constructor takes value first and then label, the reverse of SortOrderItem and
         * OfflineFilterItem.
         */
        data class LaunchScreenItem(
            val value: HomeTab,
            val label: String
        ) : ChoiceAdapter.ChoiceItem(true) {
            override fun toString(): String {
                return label
            }
        }
    }

    /**
     * Builds its rows from DurationOptions.values(). The stored value it compares against is
     * sleepTimerMinutesLive, which isSelected treats as milliseconds. onTimerSet runs only after
     * the timer has been started or stopped.
     */
    class SleepTimerDialog(
        activity: FragmentActivity,
        positiveOption: DialogButtonOption.PositiveOption,
        negativeOption: DialogButtonOption.NegativeOption,
        val viewModel: SettingItemViewModel,
        val onTimerSet: () -> Unit
    ) : ChoiceDialog<Long?, SleepTimerDialog.SleepTimerItem>(
        activity,
        activity.applicationContext.getString(R.string.dialog_title_sleep_timer),
        listOf(positiveOption, negativeOption),
        ChoiceAdapter(activity),
        viewModel.sleepTimerMinutesLive.value
    ) {

        init {
            DurationOptions.values().forEach { item ->
                adapter.add(SleepTimerItem(item))
            }
        }

        override fun onItemSelected(item: SleepTimerItem?) {
            // A null item, meaning no row was tapped, skips everything, including onTimerSet.
            val timerSet = item?.minutes
            if (timerSet != null) {
                // The row's minutes go through DurationOptions.minutes and are then converted to
                // milliseconds; for example, 15 minutes becomes 900000. The same duration is
                // stored in both startTime and endTime.
                val timerSetMinute = TimeUnit.MINUTES.toMillis(DurationOptions.minutes(timerSet))
                val repository = viewModel.sleepTimerUseCase.sleepTimerRepository
                repository.startTime = timerSetMinute
                repository.endTime = timerSetMinute
                // The display and the timer state are reloaded only after both repository fields
                // have been written.
                viewModel.updateSleepTimerDisplay()
                viewModel.loadSleepTimer()
                // This is the same conversion as above. A zero duration stops any running timer
                // instead of starting a new one.
                val minutesMilliSeconds = TimeUnit.MINUTES.toMillis(DurationOptions.minutes(timerSet))
                if (minutesMilliSeconds == 0L) {
                    viewModel.sleepTimerUseCase.stopTimer()
                } else {
                    viewModel.sleepTimerUseCase.startTimer(minutesMilliSeconds)
                }
                onTimerSet()
            }
        }

        /**
         * Compares in milliseconds. A row whose DurationOptions.minutes gives 30 yields 1800000
         * and starts checked only if the stored value is exactly 1800000.
         */
        override fun isSelected(index: Int, value: Long?): Boolean {
            val controlValue = adapter
                .getItem(index)?.minutes
                ?.let { TimeUnit.MINUTES.toMillis(DurationOptions.minutes(it)) }

            return controlValue == value
        }

        /**
         * minutes is passed through DurationOptions.minutes before any timer use, and
         * DurationOptions.label formats it for toString.
         */
        data class SleepTimerItem(
            val minutes: Int
        ) : ChoiceAdapter.ChoiceItem(true) {
            override fun toString(): String {
                return DurationOptions.label(minutes)
            }
        }
    }

    /**
     * Offers two rows, internal and external storage. The external row is enabled only if external
     * storage was mounted when the dialog was built.
     */
    class CacheLocationDialog(
        activity: FragmentActivity,
        positiveOption: DialogButtonOption.PositiveOption,
        negativeOption: DialogButtonOption.NegativeOption,
        val viewModel: SettingItemViewModel
    ) : ChoiceDialog<StorageLocation?, CacheLocationDialog.CacheLocationItem>(
        activity,
        activity.applicationContext.getString(R.string.dialog_title_cache_save_location),
        listOf(positiveOption, negativeOption),
        ChoiceAdapter(activity),
        viewModel.cacheLocationLive.value
    ) {

        init {
            adapter.add(
                CacheLocationItem(
                    StorageLocation.INTERNAL_STORAGE,
                    adapter.context.getString(R.string.pref_cache_save_location_internal),
                    true
                )
            )
            adapter.add(
                CacheLocationItem(
                    StorageLocation.EXTERNAL_STORAGE,
                    adapter.context.getString(R.string.pref_cache_save_location_external),
                    viewModel.fileUseCase.repository.isExternalStorageMounted()
                )
            )
        }

        override fun onItemSelected(item: CacheLocationItem?) {
            item?.value?.let {
                // The mount state is checked again because it can change while the dialog is open.
                // Choosing external storage while it is unmounted shows the DialogManager dialog
                // with code 405 and saves nothing.
                if (it == StorageLocation.EXTERNAL_STORAGE
                    && !viewModel.fileUseCase.repository.isExternalStorageMounted()
                ) {
                    DialogManager.showDialog(viewModel.accountInfo, 405)
                } else {
                    // The session and both downloaders are cleared before the new location is
                    // saved, and the downloader repository is refreshed only after it. The media
                    // session is then sent the customRecreateDataSource action.
                    viewModel.applicationUseCase.clearSession()
                    viewModel.downloaderUseCase.clearDownloader()
                    viewModel.downloaderUseCase.clearVideoDownloader()
                    viewModel.settingUseCase.repository.setCacheSaveLocation(it)
                    viewModel.updateCacheLocation()
                    viewModel.downloaderUseCase.refreshDownloaderRepository()
                    viewModel.mediaSessionConnection.mediaController.transportControls.sendCustomAction("customRecreateDataSource", null)
                }
            }
        }

        override fun isSelected(index: Int, value: StorageLocation?): Boolean {
            return adapter.getItem(index)?.value == value
        }

        /**
         * This is a plain class, so rows compare by identity; isSelected compares value instead.
         * enabled is passed on to ChoiceItem rather than being fixed at true.
         */
        class CacheLocationItem(
            val value: StorageLocation,
            val label: String,
            enabled: Boolean,
        ) : ChoiceAdapter.ChoiceItem(enabled) {
            override fun toString(): String {
                return label
            }
        }
    }

    /**
     * cacheType selects the setting: TYPE_MUSIC (0) or TYPE_VIDEO (1). Any other value makes
     * selectedCacheSize throw IllegalArgumentException while the constructor arguments are
     * evaluated, before any row is added.
     */
    class CacheSizeDialog(
        activity: FragmentActivity,
        positiveOption: DialogButtonOption.PositiveOption,
        negativeOption: DialogButtonOption.NegativeOption,
        val viewModel: SettingItemViewModel,
        val cacheType: Int
    ) : ChoiceDialog<CacheSize?, CacheSizeDialog.CacheSizeItem>(
        activity,
        activity.applicationContext.getString(R.string.dialog_title_cache_size),
        listOf(positiveOption, negativeOption),
        ChoiceAdapter(activity),
        selectedCacheSize(viewModel, cacheType)
    ) {

        /**
         * Seven rows, in ascending order from SIZE_1GB to SIZE_64GB.
         */
        init {
            adapter.add(CacheSizeItem(CacheSize.SIZE_1GB, adapter.context.getString(R.string.pref_cache_size_1gb)))
            adapter.add(CacheSizeItem(CacheSize.SIZE_2GB, adapter.context.getString(R.string.pref_cache_size_2gb)))
            adapter.add(CacheSizeItem(CacheSize.SIZE_4GB, adapter.context.getString(R.string.pref_cache_size_4gb)))
            adapter.add(CacheSizeItem(CacheSize.SIZE_8GB, adapter.context.getString(R.string.pref_cache_size_8gb)))
            adapter.add(CacheSizeItem(CacheSize.SIZE_16GB, adapter.context.getString(R.string.pref_cache_size_16gb)))
            adapter.add(CacheSizeItem(CacheSize.SIZE_32GB, adapter.context.getString(R.string.pref_cache_size_32gb)))
            adapter.add(CacheSizeItem(CacheSize.SIZE_64GB, adapter.context.getString(R.string.pref_cache_size_64gb)))
        }

        override fun onItemSelected(item: CacheSizeItem?) {
            item?.value?.let {
                // The literals 0 and 1 equal TYPE_MUSIC and TYPE_VIDEO. After the size is saved
                // and the live value updated, the matching tracker's optimize method runs.
                when (cacheType) {
                    0 -> {
                        viewModel.settingUseCase.repository.setMusicCacheSize(it)
                        viewModel.updateMusicCacheSize()
                        viewModel.downloaderUseCase.downloadTracker.optimizeMusicCacheSize()
                    }
                    1 -> {
                        viewModel.settingUseCase.repository.setVideoCacheSize(it)
                        viewModel.updateVideoCacheSize()
                        viewModel.downloaderUseCase.videoDownloadTracker.optimizeVideoCacheSize()
                    }
                }
            }
        }

        override fun isSelected(index: Int, value: CacheSize?): Boolean {
            return adapter.getItem(index)?.value == value
        }

        data class CacheSizeItem(
            val value: CacheSize,
            val label: String,
        ) : ChoiceAdapter.ChoiceItem(true) {
            override fun toString(): String {
                return label
            }
        }

        companion object {
            /**
             * Reads the live value for the chosen media type; a null live value leaves no row
             * checked.
             */
            private fun selectedCacheSize(viewModel: SettingItemViewModel, cacheType: Int): CacheSize? {
                return when (cacheType) {
                    TYPE_MUSIC -> viewModel.musicCacheSizeLive.value
                    TYPE_VIDEO -> viewModel.videoCacheSizeLive.value
                    else -> throw IllegalArgumentException("Unknown CacheType")
                }
            }
        }
    }

    /**
     * Unlike CacheSizeDialog, cacheType counts from 1 here: 1 selects music and 2 selects video.
     * For example, cacheType 2 gives 2 - 1 = 1, which is TYPE_VIDEO, so videoCacheItemLive is
     * read. Any other value throws NoWhenBranchMatchedException during construction.
     */
    class CacheSaveDialog(
        activity: FragmentActivity,
        positiveOption: DialogButtonOption.PositiveOption,
        negativeOption: DialogButtonOption.NegativeOption,
        val cacheType: Int,
        val viewModel: SettingItemViewModel
    ) : ChoiceDialog<AutoCacheChoice?, CacheSaveDialog.CacheSaveItem>(
        activity,
        activity.applicationContext.getString(R.string.dialog_title_cache_save_during_playback),
        listOf(positiveOption, negativeOption),
        ChoiceAdapter(activity),
        autoCacheValue(viewModel, cacheType)
    ) {

        /**
         * Three rows, in the order NOT_SAVE, PLAYING_ONLY, UNTIL_NEXT_SONG.
         */
        init {
            adapter.add(
                CacheSaveItem(
                    AutoCacheChoice.NOT_SAVE,
                    adapter.context.getString(R.string.auto_cache_download_choice_not_save)
                )
            )
            adapter.add(
                CacheSaveItem(
                    AutoCacheChoice.PLAYING_ONLY,
                    adapter.context.getString(R.string.auto_cache_download_choice_playing_only)
                )
            )
            adapter.add(
                CacheSaveItem(
                    AutoCacheChoice.UNTIL_NEXT_SONG,
                    adapter.context.getString(R.string.auto_cache_download_choice_until_next_song)
                )
            )
        }

        override fun onItemSelected(item: CacheSaveItem?) {
            item?.value?.let {
                // cacheType here counts from 1
                when (cacheType - 1) {
                    // Saves the choice for the selected media type, then refreshes the matching
                    // live item.
                    TYPE_MUSIC -> {
                        viewModel.settingUseCase.repository.setCacheSaveDuringPlaybackMusic(it)
                        viewModel.updateMusicCacheItem()
                    }
                    TYPE_VIDEO -> {
                        viewModel.settingUseCase.repository.setCacheSaveDuringPlaybackVideo(it)
                        viewModel.updateVideoCacheItem()
                    }
                }
            }
        }

        override fun isSelected(index: Int, value: AutoCacheChoice?): Boolean {
            return adapter.getItem(index)?.value == value
        }

        data class CacheSaveItem(
            val value: AutoCacheChoice,
            val label: String,
        ) : ChoiceAdapter.ChoiceItem(true) {
            override fun toString(): String {
                return label
            }
        }

        companion object {
            private fun autoCacheValue(viewModel: SettingItemViewModel, cacheType: Int): AutoCacheChoice? {
                // cacheType here counts from 1
                return when (cacheType - 1) {
                    TYPE_MUSIC -> viewModel.musicCacheItemLive.value
                    TYPE_VIDEO -> viewModel.videoCacheItemLive.value
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    /*
     * 画像クォリティのダイアログ
     */
    class ImageQualityDialog(
        activity: FragmentActivity,
        positiveOption: DialogButtonOption.PositiveOption,
        negativeOption: DialogButtonOption.NegativeOption,
        val viewModel: SettingItemViewModel
    ) : ChoiceDialog<AudioQuality?, ImageQualityDialog.ImageQualityItem>(
        activity,
        activity.applicationContext.getString(R.string.dialog_title_image_quality),
        listOf(positiveOption, negativeOption),
        ChoiceAdapter(activity),
        viewModel.imageQualityLive.value
    ) {

        /**
         * Image quality rows use the AudioQuality type, in the order LOW, NORMAL, HIGH. The
         * confirmed value is saved with setImageQuality, and then updateImageQuality runs.
         */
        init {
            adapter.add(
                ImageQualityItem(
                    AudioQuality.QUALITY_LOW,
                    adapter.context.getString(R.string.dialog_item_image_quality_low)
                )
            )
            adapter.add(
                ImageQualityItem(
                    AudioQuality.QUALITY_NORMAL,
                    adapter.context.getString(R.string.dialog_item_image_quality_normal)
                )
            )
            adapter.add(
                ImageQualityItem(
                    AudioQuality.QUALITY_HIGH,
                    adapter.context.getString(R.string.dialog_item_image_quality_high)
                )
            )
        }

        override fun onItemSelected(item: ImageQualityItem?) {
            item?.value?.let {
                viewModel.settingUseCase.repository.setImageQuality(it)
                viewModel.updateImageQuality()
            }
        }

        override fun isSelected(index: Int, value: AudioQuality?): Boolean {
            return adapter.getItem(index)?.value == value
        }

        data class ImageQualityItem(
            val value: AudioQuality,
            val label: String
        ) : ChoiceAdapter.ChoiceItem(true) {
            override fun toString(): String {
                return label
            }
        }
    }

    /*
     * サウンドクォリティのダイアログ
     */
    class SoundQualityDialog(
        activity: FragmentActivity,
        positiveOption: DialogButtonOption.PositiveOption,
        negativeOption: DialogButtonOption.NegativeOption,
        val viewModel: SettingItemViewModel
    ) : ChoiceDialog<AudioBitrate?, SoundQualityDialog.SoundQualityItem>(
        activity,
        activity.applicationContext.getString(R.string.dialog_title_sound_quality),
        listOf(positiveOption, negativeOption),
        ChoiceAdapter(activity),
        viewModel.soundQualityLive.value
    ) {

        /**
         * Only the NORMAL and HIGH bitrates are offered. If soundQualityLive holds any other
         * AudioBitrate, no row starts checked.
         */
        init {
            adapter.add(
                SoundQualityItem(
                    AudioBitrate.QUALITY_NORMAL,
                    adapter.context.getString(R.string.dialog_item_sound_quality_normal)
                )
            )
            adapter.add(
                SoundQualityItem(
                    AudioBitrate.QUALITY_HIGH,
                    adapter.context.getString(R.string.dialog_item_sound_quality_high)
                )
            )
        }

        override fun onItemSelected(item: SoundQualityItem?) {
            item?.value?.let {
                viewModel.settingUseCase.repository.setSoundQuality(it)
                viewModel.updateSoundQuality()
            }
        }

        override fun isSelected(index: Int, value: AudioBitrate?): Boolean {
            return adapter.getItem(index)?.value == value
        }

        data class SoundQualityItem(
            val value: AudioBitrate,
            val label: String
        ) : ChoiceAdapter.ChoiceItem(true) {
            override fun toString(): String {
                return label
            }
        }
    }

    /**
     * CacheSizeDialog compares cacheType directly against these constants, while CacheSaveDialog
     * subtracts 1 first.
     */
    companion object {
        const val TYPE_MUSIC = 0

        const val TYPE_VIDEO = 1
    }
}


/**
 * Remembers the row the user checks in a [ChoiceDialog].
 */
class SingleChoiceListener(private val choiceDialog: ChoiceDialog<*, *>) : DialogInterface.OnClickListener {
    /**
     * which is the row position, in the order the subclass init added the rows. It is stored
     * without checking, and PositiveClickListener checks the range before using it.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        choiceDialog.selectedIndex = which
    }
}

/**
 * The positive button of a [ChoiceDialog]: hands the checked row (null when none) to
 * onItemSelected, then runs the option's own listener.
 */
class PositiveClickListener<S : ChoiceAdapter.ChoiceItem>(
    private val option: DialogButtonOption.PositiveOption,
    private val choiceDialog: ChoiceDialog<*, S>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val index = choiceDialog.selectedIndex
        // An index of -1, or one past the end, yields null; this happens, for example, when the
        // positive button is pressed without any row being tapped.
        val item = if (index in 0 until choiceDialog.adapter.count) choiceDialog.adapter.getItem(index) else null
        // onItemSelected runs before the option's listener, so that listener sees the setting
        // already written.
        choiceDialog.onItemSelected(item)
        // If the option supplies no listener, nothing more runs.
        option.listener()?.onClick(dialog, which)
    }
}
