/*
 * Declares the app's settings surface: a read-only property for each setting, a setter method for
 * each writable one, and per-display-type sort-order lookup and storage. Members typed
 * Result.Success can never report failure, so callers only ever receive a value. Members typed
 * plain Result (homeRefreshInterval, infoRefreshInterval, lyricsTextSize and getSortOrder) return
 * Failure when nothing has been stored, so callers must handle both cases. webPopupHideUrlPathList
 * is the only property that is written by assignment instead of through a setter.
 */
package app.repository

import app.result.Result
import app.settings.AudioBitrate
import app.settings.AudioQuality
import app.settings.AutoCacheChoice
import app.settings.CacheSize
import app.settings.HomeTab
import app.settings.StorageLocation
import jp.alvono.recmusic.data.api.response.BootResponse
import jp.alvono.recmusic.model.SortOrder
import jp.alvono.recmusic.model.SortOrderDisplayType

interface AppSettings {
    /**
     * Nullable and not wrapped in Result, like the two equalizer band-level strings, so an unset
     * value reaches callers as null.
     */
    val equalizerPreset: String?
    val deviceId: Result.Success<String>
    val videoFieldId: Result.Success<String>
    val launchScreen: Result.Success<HomeTab>
    val cacheSaveLocation: Result.Success<StorageLocation>
    val hashedDeviceId: Result.Success<String>
    val videoPlaylist: Result.Success<String>
    val frontEnvironmentWeb: Result.Success<String>
    val equalizerCustomPresetBandLevel: String?
    val equalizerSettingsBandLevel: String?
    val allowDomainList: List<String>
    val equalizerCustomizedPresetList: List<String>
    val enabledShopIdList: List<String>
    val allowWebViewPathList: List<String>
    /** URL paths whose web popup is not shown again. */
    var webPopupHideUrlPathList: List<String>
    /**
     * The type allows a null value, but AppSettingsImpl maps an unset server to an empty string,
     * so callers of that implementation never see null here.
     */
    val drmLicenseServer: Result.Success<String?>
    val equalizerEnabled: Boolean
    /**
     * Can be Failure, unlike the Result.Success members, so a caller must supply its own handling
     * when no interval has been stored yet.
     */
    val homeRefreshInterval: Result<Long>
    val infoRefreshInterval: Result<Long>
    /** The lyrics text size; absent until the lyrics screen stored one. */
    val lyricsTextSize: Result<Long>
    val musicRepeatMode: Result.Success<Long>
    val musicPlaylistPosition: Result.Success<Long>
    val musicShuffleEnabled: Result.Success<Boolean>
    val playMusicWifiOnly: Result.Success<Boolean>
    val playVideoWifiOnly: Result.Success<Boolean>
    val pushEnabled: Result.Success<Boolean>
    val videoPlaylistPosition: Result.Success<Long>
    val musicPlaylist: Result.Success<String>
    val musicCacheSize: Result.Success<CacheSize>
    val storagePermissionAsked: Result.Success<Boolean>
    val imageQuality: Result.Success<AudioQuality>
    val cacheSaveDuringPlaybackVideo: Result.Success<AutoCacheChoice>
    val soundQuality: Result.Success<AudioBitrate>
    val cacheSaveDuringPlaybackMusic: Result.Success<AutoCacheChoice>
    val authCheckDate: Result.Success<Long>
    val videoCacheSize: Result.Success<CacheSize>
    fun markStoragePermissionAsked()
    fun setVideoPlaylist(language: String)
    fun setEqualizerPreset(locale: String)
    fun setDeviceId(deviceId: String)
    fun setVideoFieldId(regionCode: String)
    fun setRegisterImageUrl(email: String)
    fun setEqualizerCustomPresetBandLevel(token: String)
    fun setAuthCheckDate(id: Long)
    fun setLyricsTextSize(size: Long)
    fun setPlayVideoWifiOnly(wifiOnly: Boolean)
    fun setSoundQuality(mode: AudioBitrate)
    fun setVideoCacheSize(mode: CacheSize)
    fun setMusicCacheSize(mode: CacheSize)
    fun setHomeRefreshInterval(time: Long)
    fun setVideoPlaylistPosition(time: Long)
    fun setMusicRepeatMode(time: Long)
    fun setMusicPlaylistPosition(interval: Long)
    fun setInfoRefreshInterval(interval: Long)
    fun setEqualizerSettingsBandLevel(url: String)
    fun setDrmLicenseServer(licenseServer: String)
    fun setEqualizerEnabled(enabled: Boolean)
    fun setPushEnabled(enabled: Boolean)
    fun setHashedDeviceId(playlist: String)
    fun setImageQuality(config: AudioQuality)
    fun setPlayMusicWifiOnly(darkMode: Boolean)
    fun setCacheSaveDuringPlaybackVideo(mode: AutoCacheChoice)
    fun setAllowDomainList(history: List<String>)
    fun setCacheSaveDuringPlaybackMusic(strategy: AutoCacheChoice)
    fun setMusicShuffleEnabled(enabled: Boolean)
    fun setCacheSaveLocation(theme: StorageLocation)
    fun setEqualizerCustomizedPresetList(ids: List<String>)
    /**
     * In AppSettingsImpl an empty list is ignored, so this call cannot clear a stored list.
     */
    fun setEnabledShopIdList(list: List<String>)
    /**
     * There is no matching read in this interface, and AppSettingsImpl ignores an empty list here
     * as well.
     */
    fun setEnvironmentList(stages: List<BootResponse.PreStages>)
    fun setMusicPlaylist(name: String)
    fun setLaunchScreen(language: HomeTab)
    fun setAllowWebViewPathList(searches: List<String>)
    /**
     * AppSettingsImpl treats a missing count as 0, so the first call stores 1.
     */
    fun incrementLaunchCount()
    /** Marks the first-time setting as done, after its screen stored the user's choices. */
    fun initializePreferences()
    /**
     * Returns Failure when no sort order has been saved for the given display type.
     */
    fun getSortOrder(sortOrderDisplayType: SortOrderDisplayType): Result<SortOrder>
    /**
     * The row written here is the one getSortOrder reads for the same display type, because both
     * methods map the type to the same row id.
     */
    fun saveSortOrder(type: SortOrderDisplayType, sortOrder: SortOrder)
}
