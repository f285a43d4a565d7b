package app.repository

import jp.alvono.recmusic.model.AppInfo
import app.result.Result as ApiResult

/**
 * App info access and update-time bookkeeping.
 */
interface AppInfoRepository {
    fun observeAppInfo(): ApiResult.Success<AppInfo>
    fun getAppInfo(): AppInfo
    /**
     * force is passed through so the caller can request an update regardless of the last check
     * time.
     */
    suspend fun updateAppInfo(force: Boolean)
    fun getLastUpdateTime(): Long
    fun setLastCheckTime(time: Long)
    fun setVersionCode(versionCode: Long)
}
