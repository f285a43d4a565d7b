/*
 * Backs a settings screen. At construction it reads each stored setting through the injected use
 * cases and publishes it twice: as a MutableLiveData holding the enum value, and as an
 * ObservableField holding the resolved label text. Events made by EventFactory are exposed under
 * Live-suffixed names for the screen to observe. The instance registers itself with the download
 * trackers so that a finished or removed download re-reads the matching cache size off the main
 * thread, and with the sleep timer so that its end refreshes the timer text. onCleared undoes
 * these registrations, and it clears the sleep timer hook only while the hook still points at this
 * instance.
 */
package jp.alvono.recmusic.ui.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.RecMusicApplication
import app.download.MediaDownloadTracker
import app.download.VideoDownloadTracker
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.EventFactory
import logging.Logger
import app.media2.MediaSessionConnection
import app.repository.ResourceProviderImpl
import app.result.Result.Failure
import app.result.Result.Success
import app.settings.AppPreferences
import app.settings.AudioBitrate
import app.settings.AudioQuality
import app.settings.AutoCacheChoice
import app.settings.CacheSize
import app.settings.HomeTab
import app.settings.MembershipStatus
import app.settings.ServerStage
import app.settings.StorageLocation
import app.usecase.SessionCleaner
import app.usecase.DownloadUseCase
import app.usecase.FacebookLoginUseCase
import app.usecase.FileInfoUseCase
import app.usecase.MusicUseCase
import app.usecase.OrderListUseCase
import app.usecase.RepositoryHolder
import app.usecase.SettingsUseCase
import app.usecase.SettingsUseCase2
import app.usecase.ShopUseCase
import app.usecase.SleepTimerUseCase
import app.usecase.UserSessionReader
import app.usecase.VideoUseCase
import app.net.StringUtils

/**
 * The class implements five listener interfaces, so one instance can be handed to the download use
 * case, to both video tracker lists and to the sleep timer. Constructor parameters declared
 * without val, such as developSettingUseCase, shopUseCase and userSessionReader, are visible only
 * in property initializers and init, not in later methods.
 */
class SettingItemViewModel(
    val application: Application,
    private val musicUseCase: MusicUseCase,
    private val videoUseCase: VideoUseCase,
    val settingUseCase: SettingsUseCase2,
    val sleepTimerUseCase: SleepTimerUseCase,
    developSettingUseCase: SettingsUseCase,
    val applicationUseCase: SessionCleaner,
    val downloaderUseCase: DownloadUseCase,
    val stringResolver: ResourceProviderImpl,
    val mediaSessionConnection: MediaSessionConnection,
    shopUseCase: ShopUseCase,
    facebookLoginUseCase: FacebookLoginUseCase,
    val fileUseCase: RepositoryHolder,
    private val fileInfoUseCase: FileInfoUseCase,
    userSessionReader: UserSessionReader,
    orderListUseCase: OrderListUseCase
) : ViewModel(), MediaDownloadTracker.CompletionListener, MediaDownloadTracker.RemovalListener, VideoDownloadTracker.DownloadCompletedListener, VideoDownloadTracker.DownloadRemovedListener, SleepTimerUseCase.SleepTimerListener {

    /**
     * The cast throws ClassCastException at construction if the Application passed in is not a
     * RecMusicApplication, so any host or test application must extend it.
     */
    val accountInfo = (application as RecMusicApplication).dialogManager()

    private val dozeEvent = EventFactory.create<Unit>()
    /**
     * This refers to the same object as the private field, with no wrapping or read-only view; the
     * other Live-suffixed event properties follow the same pattern.
     */
    val dozeEventLive = dozeEvent

    private val equalizerEvent = EventFactory.create<Unit>()
    val equalizerEventLive = equalizerEvent

    private val musicCacheSize = MutableLiveData<CacheSize>()
    /**
     * The type is MutableLiveData rather than LiveData, so the screen can write the value as well
     * as observe it. Every Live-suffixed value property below is exposed the same way.
     */
    val musicCacheSizeLive: MutableLiveData<CacheSize> = musicCacheSize
    private val musicCacheSizeEvent = EventFactory.create<Unit>()
    val musicCacheSizeEventLive = musicCacheSizeEvent
    /**
     * Each label starts as an empty string and keeps that value until its update method runs
     * during init.
     */
    val musicCacheSizeLabel = ObservableField("")

    private val videoCacheSize = MutableLiveData<CacheSize>()
    val videoCacheSizeLive: MutableLiveData<CacheSize> = videoCacheSize
    private val videoCacheSizeEvent = EventFactory.create<Unit>()
    val videoCacheSizeEventLive = videoCacheSizeEvent
    val videoCacheSizeLabel = ObservableField("")

    private val cacheLocation = MutableLiveData<StorageLocation>()
    val cacheLocationLive: MutableLiveData<StorageLocation> = cacheLocation
    private val cacheLocationEvent = EventFactory.create<Unit>()
    val cacheLocationEventLive = cacheLocationEvent
    val cacheLocationLabel = ObservableField("")

    private val soundQuality = MutableLiveData<AudioBitrate>()
    val soundQualityLive: MutableLiveData<AudioBitrate> = soundQuality
    private val soundQualityEvent = EventFactory.create<Unit>()
    val soundQualityEventLive = soundQualityEvent
    val soundQualityLabel = ObservableField("")

    private val musicCacheItem = MutableLiveData<AutoCacheChoice>()
    val musicCacheItemLive: MutableLiveData<AutoCacheChoice> = musicCacheItem
    private val musicCacheItemEvent = EventFactory.create<Unit>()
    val musicCacheItemEventLive = musicCacheItemEvent
    val musicCacheItemLabel = ObservableField("")

    private val deleteMusicCacheEvent = EventFactory.create<Unit>()
    val deleteMusicCacheEventLive = deleteMusicCacheEvent
    /**
     * This holds the formatted on-disk music cache size. It stays empty until the coroutine
     * launched from init finishes, and it is refreshed by the download callbacks.
     */
    val musicCacheSizeText = ObservableField("")

    private val imageQuality = MutableLiveData<AudioQuality>()
    val imageQualityLive: MutableLiveData<AudioQuality> = imageQuality
    private val imageQualityEvent = EventFactory.create<Unit>()
    val imageQualityEventLive = imageQualityEvent
    val imageQualityLabel = ObservableField("")

    private val videoCacheItem = MutableLiveData<AutoCacheChoice>()
    val videoCacheItemLive: MutableLiveData<AutoCacheChoice> = videoCacheItem
    private val videoCacheItemEvent = EventFactory.create<Unit>()
    val videoCacheItemEventLive = videoCacheItemEvent
    val videoCacheItemLabel = ObservableField("")

    private val deleteVideoCacheEvent = EventFactory.create<Unit>()
    val deleteVideoCacheEventLive = deleteVideoCacheEvent

    val videoCacheSizeText = ObservableField("")

    private val loginEvent = EventFactory.create<Unit>()
    val loginEventLive = loginEvent

    private val launchScreen = MutableLiveData<HomeTab>()
    val launchScreenLive: MutableLiveData<HomeTab> = launchScreen

    private val launchScreenEvent = EventFactory.create<Unit>()
    val launchScreenEventLive = launchScreenEvent

    private val sleepTimerMinutes = MutableLiveData<Long>()
    /**
     * loadSleepTimer writes remainingMinutes here. updateSleepTimerDisplay writes here only when
     * remainingTime is zero, so a running timer keeps the minutes from the last load.
     */
    val sleepTimerMinutesLive: MutableLiveData<Long> = sleepTimerMinutes

    //Event
    private val sleepTimerEvent = EventFactory.create<Unit>()
    val sleepTimerEventLive = sleepTimerEvent

    val sleepTimerText = ObservableField("")
    val userStatusText = ObservableField("")

    //Event
    private val logoutConfirmEvent = EventFactory.create<Unit>()
    val logoutConfirmEventLive = logoutConfirmEvent

    private val logoutEvent = EventFactory.create<Unit>()
    val logoutEventLive = logoutEvent

    val launchScreenLabel = ObservableField("")
    private val shopEvent = EventFactory.create<Unit>()
    private val orderListEvent = EventFactory.create<Unit>()
    private val facebookLoginEvent = EventFactory.create<Unit>()
    private val syncLibraryEvent = EventFactory.create<Unit>()
    val syncLibraryEventLive = syncLibraryEvent
    /**
     * Unlike most events here, this one carries a String. Within this class only the matching
     * label, wifiBssidLabel, is written.
     */
    private val wifiBssidEvent = EventFactory.create<String>()
    val wifiBssidLabel = ObservableField("")
    private val downloadEvent = EventFactory.create<Unit>()
    private val deleteEvent = EventFactory.create<Unit>()
    val accountLabel = ObservableField("")
    private val accountEvent = EventFactory.create<String>()
    val userIdLabel = ObservableField("")
    private val userIdEvent = EventFactory.create<String>()
    val versionLabel = ObservableField("")
    private val versionEvent = EventFactory.create<String>()
    private val updateEvent = EventFactory.create<Unit>()

    /**
     * The when is exhaustive over CacheSize with no else branch, so adding a size constant stops
     * compilation until it is mapped to a string here. Both the music and the video size labels
     * use this mapping.
     */
    private fun getCacheSizeStringResId(size: CacheSize): Int {
        return when (size) {
            CacheSize.SIZE_1GB -> R.string.pref_cache_size_1gb
            CacheSize.SIZE_2GB -> R.string.pref_cache_size_2gb
            CacheSize.SIZE_4GB -> R.string.pref_cache_size_4gb
            CacheSize.SIZE_8GB -> R.string.pref_cache_size_8gb
            CacheSize.SIZE_16GB -> R.string.pref_cache_size_16gb
            CacheSize.SIZE_32GB -> R.string.pref_cache_size_32gb
            CacheSize.SIZE_64GB -> R.string.pref_cache_size_64gb
        }
    }

    /**
     * Each update call reads one setting synchronously. The two fetch calls only launch
     * coroutines, so their size texts arrive after init returns. Listener registration is the last
     * step, so tracker callbacks start only after every label above has been set.
     */
    init {

        updateMusicCacheSize()
        updateVideoCacheSize()
        updateCacheLocation()
        updateSoundQuality()
        fetchCurrentMusicCacheSize()
        updateMusicCacheItem()
        updateImageQuality()
        fetchCurrentVideoCacheSize()
        updateVideoCacheItem()
        updateLaunchScreen()

        val developSettingLabel = ObservableField("")
        val developStageData = MutableLiveData<ServerStage>()
        // A Failure leaves the label empty rather than showing an error. ADD_PRE_STAGE displays the
        // API host stored in AppPreferences instead of a resource string.
        val stageResult = developSettingUseCase.getSettings()
        when (stageResult) {
            is Success -> {
                developStageData.value = stageResult.value
                developSettingLabel.set(
                    when (stageResult.value) {
                        ServerStage.DEVELOP -> stringResolver.getString(R.string.pref_develop)
                        ServerStage.DEVELOP2 -> stringResolver.getString(R.string.pref_develop2)
                        ServerStage.PRE_STAGE -> stringResolver.getString(R.string.pref_pre_stage)
                        ServerStage.PRE_STAGE2 -> stringResolver.getString(R.string.pref_pre_stage2)
                        ServerStage.STAGE -> stringResolver.getString(R.string.pref_stage)
                        ServerStage.PRODUCT -> stringResolver.getString(R.string.pref_product)
                        ServerStage.ADD_PRE_STAGE -> AppPreferences.getInstance(application.applicationContext).frontEnvironmentApi.toString()
                    }
                )
            }

            is Failure -> developSettingLabel.set("")
        }

        val sleepTimerStatusData = MutableLiveData<Long>()
        val sleepTimerStatusLabel = ObservableField("")
        // A stored timestamp of 0 gives an empty label, and any other value is formatted. The
        // pattern has no seconds letter and ends in a literal 00 instead.
        val sleepResult = developSettingUseCase.getTimestamp()
        when (sleepResult) {
            is Success -> {
                sleepTimerStatusData.value = sleepResult.value
                sleepTimerStatusLabel.set(
                    when (sleepResult.value) {
                        0.toLong() -> ""
                        else -> StringUtils.formatDate(
                            sleepResult.value,
                            "yyyy-MM-dd HH:mm:00"
                        )
                    }
                )
            }

            is Failure -> sleepTimerStatusLabel.set("")
        }

        // Unlike the two results above, this one is read through .value without matching Success
        // or Failure. It is logged before use, and the when over MembershipStatus has no else, so
        // each status needs its own branch.
        val membershipResult = developSettingUseCase.repository.getUserStatus()
        val membershipData = MutableLiveData<MembershipStatus>()
        val userStatusLabel = ObservableField("")
        Logger.log("$membershipResult")
        membershipData.value = membershipResult.value
        userStatusLabel.set(
            when (membershipResult.value) {
                MembershipStatus.NON_MEMBER -> application.applicationContext.getString(R.string.pref_user_status_non_member)
                MembershipStatus.MEMBER -> application.applicationContext.getString(R.string.pref_user_status_member)
            }

        )

        loadSleepTimer()
        // The safe call makes the first check false for a null BSSID, which leaves null to the
        // second check. A BSSID containing the fixed marker string shows a Japanese message saying
        // WiFi permission was not obtained. A null or empty value shows one saying the BSSID was
        // not obtained. Any other value is shown as returned, and after isNullOrEmpty the compiler
        // treats it as non-null.
        val bssid = shopUseCase.playerService.getNormalizedBssid()
        wifiBssidLabel.set(
            when {
                bssid?.contains("c248c629af1fe0a8c46b95668064c1d2952a9e91d207bc0cc3c5d584c2f7553a") == true -> "WiFi権限未取得"
                bssid.isNullOrEmpty() -> "BSSID未取得"
                else -> bssid
            }
        )
        accountLabel.set("d9a3d048")
        // An empty login value falls back to the non-user-id resource string, so an empty read
        // still shows readable text.
        val userId = userSessionReader.readLoginValue().ifEmpty { application.applicationContext.getString(R.string.develop_setting_non_user_id) }
        userIdLabel.set(userId)
        versionLabel.set(userSessionReader.readSettingValue())

        // Both add calls on the use case receive this same instance. The two video tracker lists
        // are modified directly. Each add here is matched by a remove in onCleared.
        downloaderUseCase.addDownloadListener(this)
        downloaderUseCase.addProgressListener(this)
        downloaderUseCase.videoDownloadTracker.completedListeners.add(this)
        downloaderUseCase.videoDownloadTracker.removedListeners.add(this)
    }

    /**
     * This reads remainingTime, not remainingMinutes as loadSleepTimer does. A value of 0 shows
     * the off text and also resets sleepTimerMinutes to 0. A non-zero value such as 15 is
     * formatted into pref_reminder_minutes, and sleepTimerMinutes is left unchanged.
     */
    fun updateSleepTimerDisplay() {
        val remaining = sleepTimerUseCase.sleepTimerRepository.remainingTime

        if (remaining == 0L) {
            sleepTimerText.set(application.applicationContext.getString(R.string.pref_sleep_timer_off))
            sleepTimerMinutes.value = remaining
        } else {
            sleepTimerText.set(application.applicationContext.getString(R.string.pref_reminder_minutes, remaining))
        }
    }

    fun updateLaunchScreen() {
        val result = settingUseCase.repository.launchScreen
        Logger.log("$result")
        launchScreen.value = result.value
        launchScreenLabel.set(
            when (result.value) {
                HomeTab.HOME -> application.applicationContext.getString(R.string.pref_launch_screen_home)
                HomeTab.SEARCH -> application.applicationContext.getString(R.string.pref_launch_screen_search)
                HomeTab.LIBRARY -> application.applicationContext.getString(R.string.pref_launch_screen_library)
            }
        )
    }

    /**
     * The text is first set from remainingMinutes, and the value is published. The method then
     * registers this instance as the timer notifier and calls updateSleepTimerDisplay, whose text,
     * derived from remainingTime, replaces the text set here.
     */
    fun loadSleepTimer() {
        val minutes = sleepTimerUseCase.sleepTimerRepository.remainingMinutes
        if (minutes == 0L) {
            sleepTimerText.set(application.applicationContext.getString(R.string.pref_sleep_timer_off))
        } else {
            sleepTimerText.set(application.applicationContext.getString(R.string.pref_reminder_minutes, minutes))
        }
        sleepTimerMinutes.value = minutes
        sleepTimerUseCase.sleepTimerNotifier = this
        updateSleepTimerDisplay()
    }

    /**
     * This callback arrives through the notifier set in loadSleepTimer. The display re-reads
     * remainingTime rather than assuming that the timer is now zero.
     */
    override fun onTimerFinished() {
        updateSleepTimerDisplay()
    }

    /**
     * Reads the music cache size setting into the LiveData and its label.
     */
    fun updateMusicCacheSize() {
        // The value is read straight from the repository without a Result, so unlike
        // updateCacheLocation there is no Failure branch and the label is always set from the
        // mapping.
        val value = settingUseCase.repository.musicCacheSize.value

        musicCacheSize.value = value
        musicCacheSizeLabel.set(
            application.applicationContext.getString(getCacheSizeStringResId(value))
        )
    }

    /**
     * The StorageLocation comes from getEqualizerSettings. On Failure the label is cleared while
     * cacheLocation keeps its previous value, so the LiveData and the label can disagree until the
     * next successful read. The sound, image and music cache item methods below follow the same
     * rule.
     */
    fun updateCacheLocation() {
        val result = settingUseCase.getEqualizerSettings()
        when (result is Success) {
            true -> {
                val successResult = result as Success
                val value = successResult.value
                cacheLocation.value = value
                cacheLocationLabel.set(
                    application.applicationContext.getString(
                        when (value) {
                            StorageLocation.INTERNAL_STORAGE -> R.string.pref_cache_save_location_internal
                            StorageLocation.EXTERNAL_STORAGE -> R.string.pref_cache_save_location_external
                        }
                    )
                )
            }

            false -> if (result is Failure) {
                cacheLocationLabel.set("")
            }
        }
    }

    /**
     * This follows the updateCacheLocation pattern, with getDisplaySettings supplying an
     * AudioBitrate that is mapped to the normal or high sound quality string.
     */
    fun updateSoundQuality() {
        val result = settingUseCase.getDisplaySettings()
        when (result is Success) {
            true -> {
                val successResult = result as Success
                val value = successResult.value
                soundQuality.value = value
                soundQualityLabel.set(
                    application.applicationContext.getString(
                        when (value) {
                            AudioBitrate.QUALITY_NORMAL -> R.string.pref_sound_quality_normal
                            AudioBitrate.QUALITY_HIGH -> R.string.pref_sound_quality_high
                        }
                    )
                )
            }

            false -> if (result is Failure) {
                soundQualityLabel.set("")
            }
        }
    }

    /**
     * Like updateMusicCacheSize, this reads the repository directly. The label resource comes from
     * the enum's own labelRes rather than from a when in this class.
     */
    fun updateVideoCacheItem() {
        val value = settingUseCase.repository.cacheSaveDuringPlaybackVideo.value
        videoCacheItem.value = value
        videoCacheItemLabel.set(
            application.applicationContext.getString(value.labelRes)
        )
    }

    /**
     * The size is read on Dispatchers.IO and the text is set back on the viewModelScope
     * dispatcher. A size of zero or less shows the fixed "0.00GB" text and is never passed to
     * formatFileSize.
     */
    private fun fetchCurrentMusicCacheSize() {
        // viewModelScope is cancelled when the view model is cleared. withContext checks for
        // cancellation when it returns, so a read still running at that point never sets the text.
        viewModelScope.launch {
            val size: Float = withContext(Dispatchers.IO) { musicUseCase.musicRepository.getTotalSize() }.value
            // Both zero and negative totals show the fixed text. For example, 0.0f gives "0.00GB",
            // and only a positive total such as 1.5f reaches the formatter.
            if (size <= 0.0f) {
                musicCacheSizeText.set("0.00GB")
            } else {
                musicCacheSizeText.set(FileInfoUseCase.formatFileSize(fileInfoUseCase, size))
            }
        }
    }

    /**
     * Each completed cloud music download launches a new fetch. Several completions in quick
     * succession start separate coroutines, and whichever finishes last sets the text.
     */
    override fun onCompleted(itemMusic: ItemMusic.Cloud) {
        fetchCurrentMusicCacheSize()
    }

    /**
     * The removed id is not used; any removal triggers a fresh total read.
     */
    override fun onRemoved(musicId: Long) {
        fetchCurrentMusicCacheSize()
    }

    /**
     * This follows the same rules as the music size, but the value here is a Long. A value of 0 or
     * less shows "0.00GB".
     */
    private fun fetchCurrentVideoCacheSize() {
        viewModelScope.launch {
            // The Long comes from getDownloadedMusicCount on the video repository. It is converted
            // to Float before being passed to the same formatter the music size uses.
            val size: Long = withContext(Dispatchers.IO) { videoUseCase.videoRepository.getDownloadedMusicCount() }.value
            if (size <= 0L) {
                videoCacheSizeText.set("0.00GB")
            } else {
                videoCacheSizeText.set(FileInfoUseCase.formatFileSize(fileInfoUseCase, size.toFloat()))
            }
        }
    }

    /**
     * Both video callbacks ignore their argument and re-read the whole total rather than adjusting
     * the shown text.
     */
    override fun onDownloadRemoved(videoId: Long) {
        fetchCurrentVideoCacheSize()
    }

    override fun onDownloadCompleted(itemVideo: ItemVideo.Cloud) {
        fetchCurrentVideoCacheSize()
    }

    /**
     * getSoundSettings supplies an AudioQuality here, and it is mapped to the three image quality
     * strings. The explicit type in the cast below is the only difference from the sibling
     * methods.
     */
    fun updateImageQuality() {
        val result = settingUseCase.getSoundSettings()
        when (result is Success) {
            true -> {
                val successResult = result as Success<AudioQuality>
                val value = successResult.value
                imageQuality.value = value
                imageQualityLabel.set(
                    application.applicationContext.getString(
                        when (value) {
                            AudioQuality.QUALITY_LOW -> R.string.pref_image_quality_low
                            AudioQuality.QUALITY_NORMAL -> R.string.pref_image_quality_normal
                            AudioQuality.QUALITY_HIGH -> R.string.pref_image_quality_high
                        }
                    )
                )
            }

            false -> if (result is Failure) {
                imageQualityLabel.set("")
            }
        }
    }

    fun updateMusicCacheItem() {
        // getPlayerSettings supplies an AutoCacheChoice. On Success its labelRes gives the label,
        // as with the video cache item.
        val result = settingUseCase.getPlayerSettings()
        when (result is Success) {
            true -> {
                val successResult = result as Success
                val value = successResult.value
                musicCacheItem.value = value
                musicCacheItemLabel.set(
                    application.applicationContext.getString(value.labelRes)
                )
            }

            false -> if (result is Failure) {
                musicCacheItemLabel.set("")
            }
        }
    }

    /**
     * This mirrors updateMusicCacheSize for the video cache size.
     */
    fun updateVideoCacheSize() {
        val value = settingUseCase.repository.videoCacheSize.value

        videoCacheSize.value = value
        videoCacheSizeLabel.set(
            application.applicationContext.getString(getCacheSizeStringResId(value))
        )
    }

    /**
     * This removes the instance from every list that init added it to, so the longer-lived use
     * cases stop holding the cleared view model. The notifier is reset only if it still points
     * here, so another instance that called loadSleepTimer later keeps its registration.
     */
    override fun onCleared() {
        downloaderUseCase.removeDownloadListener(this)
        downloaderUseCase.removeProgressListener(this)
        downloaderUseCase.videoDownloadTracker.completedListeners.remove(this)
        downloaderUseCase.videoDownloadTracker.removedListeners.remove(this)
        if (sleepTimerUseCase.sleepTimerNotifier === this) sleepTimerUseCase.sleepTimerNotifier = null
        super.onCleared()
    }
}
