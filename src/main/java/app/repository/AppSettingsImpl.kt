/*
 * Implements AppSettings by passing every member except getSortOrder and saveSortOrder through to
 * one preferences store, and keeps sort orders in a database table through SortOrderDao. Getters
 * turn nullable stored values into results: strings fall back to an empty string, the two
 * positions fall back to 0, and repeat mode and authCheckDate fall back to -1. The refresh
 * intervals and the lyrics text size become a Failure when they are absent. Setters write straight
 * through without checks, except that empty shop id and environment lists are dropped. Reads and
 * writes of a sort order use the same fixed row id per display type, taken from displayTypeId.
 */
package app.repository

import app.album.SortOrderDao
import app.db.entity.SortOrderEntity
import app.result.Result
import app.settings.AppPreferences
import app.settings.AudioBitrate
import app.settings.AudioQuality
import app.settings.AutoCacheChoice
import app.settings.CacheSize
import app.settings.HomeTab
import app.settings.BootDao
import app.settings.StorageLocation
import jp.alvono.recmusic.data.api.response.BootResponse
import jp.alvono.recmusic.model.SortOrder
import jp.alvono.recmusic.model.SortOrderDisplayType

class AppSettingsImpl(
    settingsStore: AppPreferences,
    private val sortOrderDao: SortOrderDao
) : AppSettings {

    /**
     * The constructor argument is kept under the `BootDao` type, so only members of that type are
     * reachable here.
     */
    private val settingsStore: BootDao = settingsStore

    override val equalizerPreset: String?
        get() = settingsStore.equalizerPreset

    /**
     * A null stored id is reported as an empty string inside Success, so this property never
     * fails. An unset id and an empty one therefore read the same, and this holds for every String
     * getter here that uses the ?: "" fallback.
     */
    override val deviceId: Result.Success<String>
        get() = Result.Success(settingsStore.deviceId ?: "")

    override val videoFieldId: Result.Success<String>
        get() = Result.Success(settingsStore.videoFieldId ?: "")

    /**
     * The store hands back a non-null HomeTab, so it is wrapped directly with no fallback, like
     * the other enum and Boolean getters below.
     */
    override val launchScreen: Result.Success<HomeTab>
        get() = Result.Success(settingsStore.launchScreen)

    override val cacheSaveLocation: Result.Success<StorageLocation>
        get() = Result.Success(settingsStore.cacheSaveLocation)

    override val hashedDeviceId: Result.Success<String>
        get() = Result.Success(settingsStore.hashedDeviceId ?: "")

    override val videoPlaylist: Result.Success<String>
        get() = Result.Success(settingsStore.videoPlaylist ?: "")

    override val frontEnvironmentWeb: Result.Success<String>
        get() = Result.Success(settingsStore.frontEnvironmentWeb ?: "")

    override val equalizerCustomPresetBandLevel: String?
        get() = settingsStore.equalizerCustomPresetBandLevel

    override val equalizerSettingsBandLevel: String?
        get() = settingsStore.equalizerSettingsBandLevel

    override val allowDomainList: List<String>
        get() = settingsStore.allowDomainList

    override val equalizerCustomizedPresetList: List<String>
        get() = settingsStore.equalizerCustomizedPresetList

    override val enabledShopIdList: List<String>
        get() = settingsStore.enabledShopIdList

    override val allowWebViewPathList: List<String>
        get() = settingsStore.allowWebViewPathList

    /**
     * Both the getter and the setter go straight to the store, so an assigned list can be read
     * back at once with no caching in between.
     */
    override var webPopupHideUrlPathList: List<String>
        get() = settingsStore.webPopupHideUrlPathList
        set(value) {
            settingsStore.webPopupHideUrlPathList = value
        }

    /**
     * Null is replaced by an empty string, so although the declared type allows null, this getter
     * never returns a null value.
     */
    override val drmLicenseServer: Result.Success<String?>
        get() = Result.Success(settingsStore.drmLicenseServer ?: "")

    override val equalizerEnabled: Boolean
        get() = settingsStore.equalizerEnabled

    /**
     * When the store returns null, the result is a Failure whose IllegalStateException names the
     * missing value; a stored value of 0 is still a Success.
     */
    override val homeRefreshInterval: Result<Long>
        get() = settingsStore.homeRefreshInterval?.let { Result.Success(it) } 
            ?: Result.Failure(IllegalStateException("No Home Interval found"))

    override val infoRefreshInterval: Result<Long>
        get() = settingsStore.infoRefreshInterval?.let { Result.Success(it) } 
            ?: Result.Failure(IllegalStateException("No Info Interval found"))

    override val lyricsTextSize: Result<Long>
        get() = settingsStore.lyricsTextSize?.let { Result.Success(it) }
            ?: Result.Failure(IllegalStateException("No lyrics text size found"))

    /**
     * An unset repeat mode reads as -1L, while the playlist position below reads as 0L when unset.
     */
    override val musicRepeatMode: Result.Success<Long>
        get() = Result.Success(settingsStore.musicRepeatMode ?: -1L)

    override val musicPlaylistPosition: Result.Success<Long>
        get() = Result.Success(settingsStore.musicPlaylistPosition ?: 0L)

    override val musicShuffleEnabled: Result.Success<Boolean>
        get() = Result.Success(settingsStore.musicShuffleEnabled)

    override val playMusicWifiOnly: Result.Success<Boolean>
        get() = Result.Success(settingsStore.playMusicWifiOnly)

    override val playVideoWifiOnly: Result.Success<Boolean>
        get() = Result.Success(settingsStore.playVideoWifiOnly)

    override val pushEnabled: Result.Success<Boolean>
        get() = Result.Success(settingsStore.pushEnabled)

    override val videoPlaylistPosition: Result.Success<Long>
        get() = Result.Success(settingsStore.videoPlaylistPosition ?: 0L)

    override val musicPlaylist: Result.Success<String>
        get() = Result.Success(settingsStore.musicPlaylist ?: "")

    override val musicCacheSize: Result.Success<CacheSize>
        get() = Result.Success(settingsStore.musicCacheSize)

    override val storagePermissionAsked: Result.Success<Boolean>
        get() = Result.Success(settingsStore.storagePermissionAsked)

    override val imageQuality: Result.Success<AudioQuality>
        get() = Result.Success(settingsStore.imageQuality)

    override val cacheSaveDuringPlaybackVideo: Result.Success<AutoCacheChoice>
        get() = Result.Success(settingsStore.cacheSaveDuringPlaybackVideo)

    override val soundQuality: Result.Success<AudioBitrate>
        get() = Result.Success(settingsStore.soundQuality)

    override val cacheSaveDuringPlaybackMusic: Result.Success<AutoCacheChoice>
        get() = Result.Success(settingsStore.cacheSaveDuringPlaybackMusic)

    /**
     * An unset check date reads as -1L, the same fallback that musicRepeatMode uses.
     */
    override val authCheckDate: Result.Success<Long>
        get() = Result.Success(settingsStore.authCheckDate ?: -1L)

    override val videoCacheSize: Result.Success<CacheSize>
        get() = Result.Success(settingsStore.videoCacheSize)

    override fun markStoragePermissionAsked() {
        settingsStore.markStoragePermissionAsked()
    }

    override fun setVideoPlaylist(language: String) {
        settingsStore.videoPlaylist = language
    }

    override fun setEqualizerPreset(locale: String) {
        settingsStore.equalizerPreset = locale
    }

    override fun setDeviceId(deviceId: String) {
        settingsStore.deviceId = deviceId
    }

    override fun setVideoFieldId(regionCode: String) {
        settingsStore.videoFieldId = regionCode
    }

    /**
     * Writes the argument to the store's registerImageUrl; AppSettings declares no getter for that
     * value.
     */
    override fun setRegisterImageUrl(email: String) {
        settingsStore.registerImageUrl = email
    }

    override fun setEqualizerCustomPresetBandLevel(token: String) {
        settingsStore.equalizerCustomPresetBandLevel = token
    }

    override fun setAuthCheckDate(id: Long) {
        settingsStore.authCheckDate = id
    }

    override fun setLyricsTextSize(size: Long) {
        settingsStore.lyricsTextSize = size
    }

    override fun setPlayVideoWifiOnly(wifiOnly: Boolean) {
        settingsStore.playVideoWifiOnly = wifiOnly
    }

    override fun setSoundQuality(mode: AudioBitrate) {
        settingsStore.soundQuality = mode
    }

    override fun setVideoCacheSize(mode: CacheSize) {
        settingsStore.videoCacheSize = mode
    }

    override fun setMusicCacheSize(mode: CacheSize) {
        settingsStore.musicCacheSize = mode
    }

    override fun setHomeRefreshInterval(time: Long) {
        settingsStore.homeRefreshInterval = time
    }

    override fun setVideoPlaylistPosition(time: Long) {
        settingsStore.videoPlaylistPosition = time
    }

    override fun setMusicRepeatMode(time: Long) {
        settingsStore.musicRepeatMode = time
    }

    override fun setMusicPlaylistPosition(interval: Long) {
        settingsStore.musicPlaylistPosition = interval
    }

    override fun setInfoRefreshInterval(interval: Long) {
        settingsStore.infoRefreshInterval = interval
    }

    override fun setEqualizerSettingsBandLevel(url: String) {
        settingsStore.equalizerSettingsBandLevel = url
    }

    override fun setDrmLicenseServer(licenseServer: String) {
        settingsStore.drmLicenseServer = licenseServer
    }

    override fun setEqualizerEnabled(enabled: Boolean) {
        settingsStore.equalizerEnabled = enabled
    }

    override fun setPushEnabled(enabled: Boolean) {
        settingsStore.pushEnabled = enabled
    }

    override fun setHashedDeviceId(playlist: String) {
        settingsStore.hashedDeviceId = playlist
    }

    override fun setImageQuality(config: AudioQuality) {
        settingsStore.imageQuality = config
    }

    override fun setPlayMusicWifiOnly(darkMode: Boolean) {
        settingsStore.playMusicWifiOnly = darkMode
    }

    override fun setCacheSaveDuringPlaybackVideo(mode: AutoCacheChoice) {
        settingsStore.cacheSaveDuringPlaybackVideo = mode
    }

    override fun setAllowDomainList(history: List<String>) {
        settingsStore.allowDomainList = history
    }

    override fun setCacheSaveDuringPlaybackMusic(strategy: AutoCacheChoice) {
        settingsStore.cacheSaveDuringPlaybackMusic = strategy
    }

    override fun setMusicShuffleEnabled(enabled: Boolean) {
        settingsStore.musicShuffleEnabled = enabled
    }

    override fun setCacheSaveLocation(theme: StorageLocation) {
        settingsStore.cacheSaveLocation = theme
    }

    override fun setEqualizerCustomizedPresetList(ids: List<String>) {
        settingsStore.equalizerCustomizedPresetList = ids
    }

    /**
     * An empty list is skipped and the earlier list stays. For example, with ["a"] stored, calling
     * this with an empty list leaves ["a"] in place.
     */
    override fun setEnabledShopIdList(list: List<String>) {
        if (list.isNotEmpty()) {
            settingsStore.enabledShopIdList = list
        }
    }

    /**
     * Applies the same empty-list rule as setEnabledShopIdList: an empty stages list leaves the
     * stored environment list unchanged.
     */
    override fun setEnvironmentList(stages: List<BootResponse.PreStages>) {
        if (stages.isNotEmpty()) {
            settingsStore.environmentList = stages
        }
    }

    override fun setMusicPlaylist(name: String) {
        settingsStore.musicPlaylist = name
    }

    override fun setLaunchScreen(language: HomeTab) {
        settingsStore.launchScreen = language
    }

    override fun setAllowWebViewPathList(searches: List<String>) {
        settingsStore.allowWebViewPathList = searches
    }

    /**
     * Only marks the first-time setting in the store; no other value is written by this call.
     */
    override fun initializePreferences() {
        settingsStore.markFirstTimeSetting()
    }

    /**
     * Read-modify-write on the stored count: a null count counts as 0, so the first call stores 1
     * and a stored 4 becomes 5.
     */
    override fun incrementLaunchCount() {
        val count = settingsStore.bootCount ?: 0L
        settingsStore.bootCount = count + 1
    }

    /**
     * Not a suspend function, so the DAO lookup runs on whichever thread calls it. A missing row
     * becomes a Failure rather than a default order.
     */
    override fun getSortOrder(sortOrderDisplayType: SortOrderDisplayType): Result<SortOrder> {
        val id = displayTypeId(sortOrderDisplayType)
        val entity = sortOrderDao.getByDisplayId(id)
        return entity?.let { Result.Success(it.sortOrder) } 
            ?: Result.Failure(IllegalStateException("DisplaySortOrder not found"))
    }

    /**
     * Uses the same displayTypeId mapping as getSortOrder. A save for FAVORITE_ALBUM writes row 2,
     * and a later getSortOrder(FAVORITE_ALBUM) reads that same row.
     */
    override fun saveSortOrder(type: SortOrderDisplayType, sortOrder: SortOrder) {
        val id = displayTypeId(type)
        // The row is keyed by `displayId`, so each display type has one row. `updateDate` records
        // the write time in epoch milliseconds.
        sortOrderDao.insert(
            SortOrderEntity(
                displayId = id,
                sortOrder = sortOrder,
                updateDate = System.currentTimeMillis()
            )
        )
    }

    // Row id under which the sort order of each display type is stored.
    private fun displayTypeId(type: SortOrderDisplayType): Long =
        when (type) {
            // The when has no else, so any new SortOrderDisplayType value fails to compile until
            // it gets an id here. Changing an existing id leaves the rows already saved under the
            // old id unread.
            SortOrderDisplayType.FAVORITE_MUSIC -> 1L
            SortOrderDisplayType.FAVORITE_ALBUM -> 2L
            SortOrderDisplayType.FAVORITE_ARTIST -> 3L
            SortOrderDisplayType.FAVORITE_PLAYLIST -> 4L
            SortOrderDisplayType.FAVORITE_VIDEO -> 5L
        }
}
