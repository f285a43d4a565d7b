/*
 * Keeps notices and maintenance entries in two Room tables as a local cache of the information
 * endpoint, and reads a JSON app notification from Firebase Remote Config. updateAppInfo serves
 * the cached rows unless the cache is empty or a refresh is forced. In either of those cases
 * fetchRemoteInformation replaces both tables with remote data while carrying over read marks.
 * observeAppInfo and the mark-read calls work only on stored rows, so they see remote changes only
 * after a successful fetch.
 */
package app.repository

import app.album.MaintenanceDao
import app.album.NoticeDao
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.alvono.recmusic.data.api.InformationClient
import jp.alvono.recmusic.data.api.response.toRoomMaintenanceEntityList
import jp.alvono.recmusic.data.api.response.toRoomNoticeEntityList
import jp.alvono.recmusic.data.remoteconfig.entity.AndroidAppNotification
import jp.alvono.recmusic.model.AppInfo
import jp.alvono.recmusic.model.Information
import jp.alvono.recmusic.model.isEmpty
import maintenance.toUpdateInfoList
import notice.toNoticeInfoList
import app.result.Result
import java.util.concurrent.TimeUnit

class CacheSettings(
    private val remoteConfig: FirebaseRemoteConfig,
    private val informationClient: InformationClient,
    private val noticeDao: NoticeDao,
    private val maintenanceDao: MaintenanceDao
) : AppInfoRepository {

    /**
     * Epoch millis of the last successful remote fetch; it stays -1 until one succeeds, and a
     * failed fetch leaves it unchanged.
     */
    private var lastFetchTime: Long = -1

    override fun getAppInfo(): AppInfo? {
        // Returns null when the remote config value is empty or Moshi yields null; otherwise the
        // parsed notification is converted through AndroidAppNotification.toAppInfo.
        return remoteConfig
            .getValue(KEY_ANDROID_APP_NOTIFICATION)
            .asString()
            .takeIf { it.isNotEmpty() }
            ?.let {
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    .adapter(AndroidAppNotification::class.java).fromJson(it)
            }
            ?.let { AndroidAppNotification.toAppInfo(it) }
    }

    override fun setVersionCode(versionCode: Long) {
        maintenanceDao.markAsRead(versionCode)
    }

    override suspend fun updateAppInfo(forceRefresh: Boolean): Result<Information> {
        val localInfo = Information(
            toNoticeInfoList(noticeDao.getAll()),
            toUpdateInfoList(maintenanceDao.getAll())
        )
        // An empty cache means nothing has been fetched yet, so forceRefresh false with both
        // tables empty still goes to the network.
        val isInitialFetch = localInfo.isEmpty()
        val shouldFetch = isInitialFetch || forceRefresh

        return if (shouldFetch) {
            fetchRemoteInformation(isInitialFetch)
        } else {
            Result.Success(localInfo)
        }
    }

    override fun getLastUpdateTime(): Long {
        return lastFetchTime
    }

    override fun observeAppInfo(): Result.Success<Information> {
        // The current time and the TWO_WEEKS window are passed to both unread queries; the result
        // is always Success because only local storage is read.
        val appearSince = System.currentTimeMillis()
        return Result.Success(
            Information(
                toNoticeInfoList(noticeDao.getUnreadWithinRetention(appearSince, TWO_WEEKS)),
                toUpdateInfoList(maintenanceDao.getUnreadWithinRetention(appearSince, TWO_WEEKS))
            )
        )
    }

    override fun markNoticeRead(noticeId: Long) {
        noticeDao.markAsRead(noticeId)
    }

    override fun markMaintenanceRead(maintenanceId: Long) {
        maintenanceDao.markAsRead(maintenanceId)
    }

    private suspend fun fetchRemoteInformation(isInitialFetch: Boolean): Result<Information> {
        // A failed request is returned unchanged and leaves both tables and lastFetchTime as they
        // were.
        return when (val response = informationClient.getInformation()) {
            is Result.Success -> {
                lastFetchTime = System.currentTimeMillis()
                val remoteInformation = response.value
                // Read marks are captured before replaceAll overwrites the tables, so the
                // conversion can carry them onto the new entities.
                val previousNoticeRead = noticeDao.getRead()
                val previousMaintenanceRead = maintenanceDao.getRead()

                noticeDao.replaceAll(
                    remoteInformation.toRoomNoticeEntityList(
                        isInitialFetch,
                        previousNoticeRead
                    )
                )
                maintenanceDao.replaceAll(
                    remoteInformation.toRoomMaintenanceEntityList(
                        isInitialFetch,
                        previousMaintenanceRead
                    )
                )

                // The result is read back from the tables rather than built from the response, so
                // callers get exactly what was stored.
                Result.Success(
                    Information(
                        toNoticeInfoList(noticeDao.getAll()),
                        toUpdateInfoList(maintenanceDao.getAll())
                    )
                )
            }
            is Result.Failure -> response
        }
    }

    companion object {
        private const val KEY_ANDROID_APP_NOTIFICATION = "android_notification"
        /**
         * Three hours, 10,800,000 ms.
         */
        val CACHE_DURATION = TimeUnit.HOURS.toMillis(3L)
        /**
         * 7 days times 2 gives 1,209,600,000 ms, the window passed to the unread queries.
         */
        private val TWO_WEEKS = TimeUnit.DAYS.toMillis(7L) * 2
    }
}
