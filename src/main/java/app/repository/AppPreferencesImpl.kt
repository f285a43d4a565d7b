/*
 * Backs AppPreferences with DAOs and the BootDao preferences object. Each clear method empties one
 * DAO or resets one preference field. Each set/get pair goes through a BootDao field whose name
 * differs from the method's. Getters wrap the stored value in Result.Success, turning null into
 * -1L or an empty string. Only setMediaRootPath keeps state of its own, the last value it reported
 * to Crashlytics.
 */
package app.repository

import android.content.Context
import app.album.CachedApiDao
import app.album.MyPlaylistDao
import app.album.MusicDao
import app.album.AlbumDao
import app.album.PlaylistDao
import app.album.UserPlaylistDao
import app.album.CloudArtistDao
import app.album.VideoDao
import app.album.FileInfoDao
import app.album.AdditionalInfoDao
import app.album.PlayHistoryDao
import app.album.SearchHistoryDao
import app.album.OrderHistoryDao
import app.net.ApiHostResolver
import app.result.Result
import app.settings.BootDao
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AppPreferencesImpl(
    private val context: Context,
    private val cachedApiDao: CachedApiDao,
    private val myPlaylistDao: MyPlaylistDao,
    private val musicDao: MusicDao,
    private val albumDao: AlbumDao,
    private val playlistDao: PlaylistDao,
    private val userPlaylistDao: UserPlaylistDao,
    private val artistDao: CloudArtistDao,
    private val videoDao: VideoDao,
    private val fileInfoDao: FileInfoDao,
    private val additionalInfoDao: AdditionalInfoDao,
    private val playHistoryDao: PlayHistoryDao,
    private val searchHistoryDao: SearchHistoryDao,
    private val orderHistoryDao: OrderHistoryDao,
    private val preferences: BootDao,
) : AppPreferences {
    /**
     * This lives only in memory and starts as null, so the first setMediaRootPath call after
     * construction always reports; setting "x" twice reports once.
     */
    private var lastMediaRootPath: String? = null

    /**
     * This and clearVideos call deleteCloud, while every other DAO clear here calls deleteAll.
     */
    override fun clearMusic() {
        musicDao.deleteCloud()
    }

    override fun clearVideos() {
        videoDao.deleteCloud()
    }

    override fun resetPlayPosition() {
        preferences.authCheckDate = -1L
    }

    override fun clearUserPlaylists() {
        userPlaylistDao.deleteAll()
    }

    /**
     * Stored in userStatus and read back by getPlayingAlbumId; setPlayingPlaylistId pairs with
     * paymentStatus and setPlayingVideoId with myProfileId in the same way.
     */
    override fun setPlayingAlbumId(value: Long) {
        preferences.userStatus = value
    }

    override fun setPlayingPlaylistId(value: Long) {
        preferences.paymentStatus = value
    }

    override fun disableAutoPlay() {
        preferences.isOrderHistoryLinked = false
    }

    override fun clearOrderHistory() {
        orderHistoryDao.deleteAll()
    }

    override fun resetLastTrackId() {
        preferences.nextOrderSeq = -1L
    }

    override fun getPlayingMusicId(): Result.Success<String> {
        return Result.Success(preferences.userId.orEmpty())
    }

    override fun clearSearchHistory() {
        // Only nulls orderListRefetchedDate; the search history rows are deleted by
        // clearSearchHistoryEntries.
        preferences.orderListRefetchedDate = null
    }

    override fun setPlayingVideoId(value: Long) {
        preferences.myProfileId = value
    }

    override fun getPlayingVideoId(): Result.Success<Long> {
        // Null in preferences comes back as -1L, and the result is always Success.
        return Result.Success(preferences.myProfileId ?: -1L)
    }

    override fun getPlayingAlbumId(): Result.Success<Long> {
        return Result.Success(preferences.userStatus ?: -1L)
    }

    override fun clearFileInfo() {
        fileInfoDao.deleteAll()
    }

    override fun clearMyPlaylists() {
        myPlaylistDao.deleteAll()
    }

    override fun getMediaRootPath(): String {
        // Built from ApiHostResolver with the path "/", independent of what setMediaRootPath
        // stored.
        return ApiHostResolver.buildWebUrl(context, "/")
    }

    override fun clearPlayHistory() {
        playHistoryDao.deleteAll()
    }

    override fun setPlayingPlaylistIdValue(value: Long) {
        // Writes loginType, not the paymentStatus field that setPlayingPlaylistId uses.
        preferences.loginType = value
    }

    override fun clearAdditionalInfo() {
        additionalInfoDao.deleteAll()
    }

    override fun clearAlbums() {
        albumDao.deleteAll()
    }

    override fun clearArtists() {
        artistDao.deleteAll()
    }

    override fun clearCachedApiData() {
        cachedApiDao.deleteAll()
    }

    override fun setMediaRootPath(value: String) {
        // Persisted on every call, even when unchanged; only the Crashlytics report is skipped for
        // repeats.
        preferences.sessionKey = value
        val lastValue = lastMediaRootPath
        if (lastValue != value) {
            lastMediaRootPath = value
            // Changed values are reported to Crashlytics as the user id
            FirebaseCrashlytics.getInstance().setUserId(value)
        }
    }

    override fun clearSearchHistoryEntries() {
        searchHistoryDao.deleteAll()
    }

    override fun clearPlaylists() {
        playlistDao.deleteAll()
    }

    override fun getPlayingPlaylistId(): Result.Success<Long> {
        return Result.Success(preferences.paymentStatus ?: -1L)
    }

    override fun setPlayingMusicId(value: String) {
        preferences.userId = value
    }

    override fun getPlayingMusicKey(): String {
        // Reads the sessionKey written by setMediaRootPath, or an empty string when none is
        // stored.
        return preferences.sessionKey.orEmpty()
    }
}
