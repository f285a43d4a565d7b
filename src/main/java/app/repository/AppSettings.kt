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

/**
 * Settings exposed as typed values. Members typed `Result.Success` always succeed and carry a
 * default or null when nothing is stored. Members typed `Result` can report a missing value.
 */
interface AppSettings {
    val locale: String
    val appVersion: Result.Success<String>
    val deviceId: Result.Success<String>
    val installId: Result.Success<String>
    val cacheSaveLocation: Result.Success<StorageLocation>
    val title: Result.Success<String>
    val subtitle: Result.Success<String>
    val country: Result.Success<String>
    val equalizerCustomPresetBandLevel: String?
    val accountName: String
    val favoriteIds: List<String>
    val playlistIds: List<String>
    val recentIds: List<String>
    val blockedIds: List<String>
    val trialEndTime: Result.Success<Long?>
    val isDrmEnabled: Boolean
    val isPremium: Boolean
    /**
     * Either interval can be absent, so callers must handle `Result.Failure` here rather than rely
     * on a default.
     */
    val homeInterval: Result<Long>
    val infoInterval: Result<Long>
    val syncCount: Result.Success<Long>
    val lastModified: Result.Success<Long>
    val lastPlaybackState: Result.Success<Boolean>
    val playMusicWifiOnly: Result.Success<Boolean>
    val playVideoWifiOnly: Result.Success<Boolean>
    val pushEnabled: Result.Success<Boolean>
    val lastViewedPage: Result.Success<Long>
    val homeTitle: Result.Success<String>
    val musicCacheSize: Result.Success<CacheSize>
    val subscriptionStatus: Result.Success<AutoCacheChoice>
    val imageQuality: Result.Success<AudioQuality>
    val playCount: Result.Success<AutoCacheChoice>
    val soundQuality: Result.Success<AudioBitrate>
    val cacheSaveDuringPlaybackMusic: Result.Success<AutoCacheChoice>
    val downloadId: Result.Success<Long>
    val videoCacheSize: Result.Success<CacheSize>
    /**
     * Each setter writes one stored value. Reading it back goes through the matching property
     * above.
     */
    fun clearAll()
    fun setLanguage(language: String)
    fun setLocale(locale: String)
    fun setDeviceId(deviceId: String)
    fun setRegionCode(regionCode: String)
    fun setEmail(email: String)
    fun setEqualizerCustomPresetBandLevel(token: String)
    fun setDownloadId(id: Long)
    fun setWifiOnly(wifiOnly: Boolean)
    fun setPlayerMode(mode: AudioBitrate)
    fun setPlaybackMode(mode: CacheSize)
    fun setDefaultPlaybackMode(mode: CacheSize)
    fun setUpdateTime(time: Long)
    fun setLastSyncTime(time: Long)
    fun setNextSyncTime(time: Long)
    fun setSyncInterval(interval: Long)
    fun setRetryInterval(interval: Long)
    fun setStorageLimit(limit: Long)
    fun setStreamUrl(url: String)
    fun setLicenseServer(licenseServer: String)
    fun setEqualizerEnabled(enabled: Boolean)
    fun setAutoPlayEnabled(enabled: Boolean)
    fun setCurrentPlaylist(playlist: String)
    fun setWidgetConfig(config: AudioQuality)
    fun setDarkMode(darkMode: Boolean)
    fun setDisplayMode(mode: AutoCacheChoice)
    fun setHistory(history: ArrayList<String>)
    fun setCacheStrategy(strategy: AutoCacheChoice)
    fun setNotificationsEnabled(enabled: Boolean)
    fun setColorTheme(theme: StorageLocation)
    fun setFavoriteIds(ids: List<String>)
    /**
     * Implementations may ignore an empty list and keep what was stored before, so passing an
     * empty list is not a way to clear it.
     */
    fun setRecentIdList(list: List<String>)
    fun setPreStages(stages: List<BootResponse.PreStages>)
    fun setDeviceName(name: String)
    fun setDisplayLanguage(language: HomeTab)
    fun setRecentSearches(searches: ArrayList<String>)
    fun incrementLaunchCount()
    fun clearCache()
    /**
     * Gives `Result.Failure` when no order has been saved yet for this display type, so callers
     * must choose their own default.
     */
    fun getSortOrder(sortOrderDisplayType: SortOrderDisplayType): Result<SortOrder>
    /**
     * One saved order per display type. Saving again replaces the previous order for that type.
     */
    fun saveSortOrder(type: SortOrderDisplayType, sortOrder: SortOrder)
}
