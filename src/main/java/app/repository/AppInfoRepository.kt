/*
 * Contract for app info: a wrapped snapshot, a nullable read, a suspending refresh with a force
 * flag, last update time, read marks and version code.
 */
package app.repository

import jp.alvono.recmusic.model.AppInfo
import jp.alvono.recmusic.model.Information
import app.result.Result as ApiResult

interface AppInfoRepository {
    fun observeAppInfo(): ApiResult.Success<Information>
    fun getAppInfo(): AppInfo?
    suspend fun updateAppInfo(force: Boolean): ApiResult<Information>
    fun getLastUpdateTime(): Long
    fun markNoticeRead(noticeId: Long)
    fun markMaintenanceRead(maintenanceId: Long)
    fun setVersionCode(versionCode: Long)
}
